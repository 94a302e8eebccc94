package wmt.radiodist.app;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import wmt.common.app.CommandLineArgumentAcceptor;
import wmt.common.app.IpAndJars;

/** The radio WMT builder, loaded by RadioWmtBuilder from the application jar.
 * Its arguments are the radio's IP, then the folders holding the WMT's jar files.
 */
public class RadioWmtBuilderInternal implements Runnable, CommandLineArgumentAcceptor {
	private String[] _args = new String[] {};

	/** Prints the IP and the real jars of the folders, highest version first,
	 * in the string presentation of IpAndJars.
	 * @param args the radio's IP, then the folders holding the jar files.
	 */
	public static void main(String[] args) {
		List<File> dirs = new ArrayList<File>();
		// This starts at 1 because args[0] is the IP, not a folder.
		for (int i = 1; i < args.length; i++) {
			dirs.add(new File(args[i]));
		}
		// The folders' jars are turned back into strings and paired with the IP for printing.
		IpAndJars jars = new IpAndJars(dirs);
		// An empty args array throws ArrayIndexOutOfBoundsException here.
		System.out.println(new IpAndJars(args[0], jars.toStringArray()));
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
		main(_args);
	}
}
