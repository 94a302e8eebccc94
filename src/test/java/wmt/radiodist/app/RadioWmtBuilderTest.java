/*
 * Checks that RadioWmtBuilder prints the IP and a folder's real jars, newest first, joined by
 * semicolons. It does this both through main and through run after an argument is added. It also
 * checks that a folder given as . lists a jar only once.
 */
package wmt.radiodist.app;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import wmt.common.app.TestFiles;

public class RadioWmtBuilderTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void printsTheIpAndTheFoldersJarsNewestFirst() throws Exception {
		File dir = _folder.getRoot();
		String older = TestFiles.jar(dir, "wmt_8.2.9.jar").getAbsolutePath();
		String newer = TestFiles.jar(dir, "wmt_8.2.10.jar").getAbsolutePath();
		// The empty file under a jar name and the text file are both expected to be left out.
		_folder.newFile("wmt_8.2.11.jar");
		_folder.newFile("notes.txt");
		String expected = "127.0.0.1;" + newer + ";" + older;

		assertEquals(expected, TestFiles.lastLine(() -> RadioWmtBuilder.main(new String[] {"127.0.0.1", dir.getPath()})));
		RadioWmtBuilder builder = new RadioWmtBuilder();
		// The IP goes in as the key and the folder as its value, which gives the same argument
		// order as main.
		builder.addCommandLineArgument("127.0.0.1", dir.getPath());
		assertEquals(expected, TestFiles.lastLine(builder::run));
	}

	@Test
	public void theWorkingFolderListsEachJarOnce() throws Exception {
		File jar = TestFiles.jar(new File("").getAbsoluteFile(), "wmt_0.0.1.jar");
		try {
			// The expected path is the absolute path of . joined with the jar name, listed a
			// single time.
			assertEquals("127.0.0.1;" + new File(".").getAbsolutePath() + File.separator + jar.getName(),
					TestFiles.lastLine(() -> RadioWmtBuilder.main(new String[] {"127.0.0.1", "."})));
		} finally {
			jar.delete();
		}
	}
}
