/*
 * Checks IpAndJars in four ways: it sorts jar names by version, it reads an IP and jar paths from
 * one semicolon-separated string, it lists a folder's jars, and it reports an absent folder by its
 * path.
 */
package wmt.common.app;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IpAndJarsTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void sortJarsPutsTheHighestVersionFirst() {
		// The expected order puts 8.2.10 ahead of 8.2.9, so version parts must compare as numbers,
		// 10 above 9.
		assertArrayEquals(new String[] {"wmt_8.2.10.jar", "wmt_8.2.9.jar"},
				IpAndJars.sortJars(new String[] {"wmt_8.2.9.jar", "wmt_8.2.10.jar"}));
		assertArrayEquals(new String[] {"radio_1.0_8.2.9.1.jar", "radio_1.0_8.2.9.jar"},
				IpAndJars.sortJars(new String[] {"radio_1.0_8.2.9.jar", "radio_1.0_8.2.9.1.jar"}));
	}

	@Test
	public void stringPresentationKeepsTheIpAndTheRealJars() throws Exception {
		String jar = TestFiles.jar(_folder.getRoot(), "wmt_8.2.9.jar").getPath();
		// An empty file under a jar name is not a real jar, so toStringArray must drop it, as it
		// drops the text file.
		File truncated = _folder.newFile("wmt_8.2.10.jar");
		File text = _folder.newFile("notes.txt");
		IpAndJars read = new IpAndJars("127.0.0.1;" + jar + ";" + truncated + ";" + text);
		assertEquals("127.0.0.1", read.getIp());
		assertArrayEquals(new String[] {jar}, read.toStringArray());
	}

	@Test
	public void folderGivesItsRealJarsByTheirPaths() throws Exception {
		String jar = TestFiles.jar(_folder.getRoot(), "wmt_8.2.9.jar").getPath();
		_folder.newFile("notes.txt");
		assertArrayEquals(new String[] {jar}, new IpAndJars(_folder.getRoot()).toStringArray());
	}

	@Test
	public void missingFolderIsNamedInTheError() {
		File missing = new File(_folder.getRoot(), "missing");
		try {
			new IpAndJars(missing);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().startsWith("WMT has detected an internal error."));
			// The absent folder's path must appear in brackets in the message.
			assertTrue(e.getMessage().contains("(" + missing + ")"));
		}
	}
}
