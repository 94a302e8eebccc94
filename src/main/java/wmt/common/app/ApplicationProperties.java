package wmt.common.app;

/** Properties of the application as a whole. */
public class ApplicationProperties {
	private static final String APPLICATION_SHORT_NAME = "WMT";

	/** @return the short name of the application, as it is shown to users. */
	public static String getApplicationShortName() {
		return APPLICATION_SHORT_NAME;
	}

	/**
	 * No instances are made; the class only gives static properties.
	 */
	private ApplicationProperties() {/* Empty by design */}
}
