package wmt.common.app;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.gui.utilities.StringDictionary;

/** Reads the version of the radio application, loaded by RadioVersionReader
 * from the application jar.
 */
public class RadioVersionReaderInternal implements Runnable, CommandLineArgumentAcceptor {
	private String[] _args = new String[] {};

	/** Prints the version of the application it is packed with.
	 * @param args the arguments of StringDictionary.main.
	 */
	public static void main(String[] args) {
		StringDictionary.main(args);
	}

	public void addCommandLineArgument(String key, String value) {
		// Arrays.asList gives a fixed-size list, so it is copied before the key and value are
		// added.
		List<String> args = new ArrayList<String>(Arrays.asList(_args));
		args.add(key);
		args.add(value);
		_args = args.toArray(new String[args.size()]);
	}

	public void setArgs(String[] args) {
		_args = args;
	}

	public void run() {
		// Runs with the arguments set or added so far, or an empty array if there are none.
		main(_args);
	}
}
