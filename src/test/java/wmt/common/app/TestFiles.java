package wmt.common.app;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

/** Makes small jar files, and reads what a run prints, for the tests. */
public class TestFiles {
	/** A part of a test that may throw. */
	public interface Run {
		void run() throws Exception;
	}

	/** @return a real jar file of that name in dir, holding one empty entry. */
	public static File jar(File dir, String name) throws IOException {
		File file = new File(dir, name);
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file))) {
			// One entry makes this a readable jar, unlike an empty file that only has a jar name.
			out.putNextEntry(new ZipEntry("empty"));
		}
		return file;
	}

	/** @return the last line that the run prints. */
	public static String lastLine(Run run) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			// This is restored in finally, so a failing run never leaves System.out captured.
			System.setOut(out);
		}
		// Trim drops the final line break; \\R splits on any line ending. If nothing is printed,
		// this gives an empty string.
		String[] lines = printed.toString().trim().split("\\R");
		return lines[lines.length - 1];
	}
}
