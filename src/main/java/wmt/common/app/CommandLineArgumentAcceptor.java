package wmt.common.app;

/** A program that takes its command line arguments before it runs. */
public interface CommandLineArgumentAcceptor {
	/** Adds the key and then its value to the arguments. */
	void addCommandLineArgument(String key, String value);

	/** Sets the arguments. */
	void setArgs(String[] args);
}
