package portal.ui.internationalisation;

import java.text.MessageFormat;

/** The texts of the user interface. */
public enum LanguageConstants {
	TAG("tag"),
	IS_NOT_AN_INSTANCE_OF(" is not an instance of");

	private final String _text;

	private LanguageConstants(String text) {
		_text = text;
	}

	/** @param params the values of {0}, {1} ... in the text.
	 * @return the text with its parameters filled in.
	 */
	public String get(String... params) {
		// The cast passes params as the argument array itself; a single quote in a text must be
		// doubled.
		return MessageFormat.format(_text, (Object[]) params);
	}
}
