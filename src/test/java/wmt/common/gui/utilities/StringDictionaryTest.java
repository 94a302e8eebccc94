/*
 * Checks that StringDictionary.main prints a dotted version with no arguments, and the same
 * version with underscores when given tag.
 */
package wmt.common.gui.utilities;

import static org.junit.Assert.*;

import org.junit.Test;

import wmt.common.app.TestFiles;

public class StringDictionaryTest {
	@Test
	public void mainPrintsTheVersionAndItsTag() throws Exception {
		assertEquals("8.2.58", TestFiles.lastLine(() -> StringDictionary.main(new String[0])));
		assertEquals("8_2_58", TestFiles.lastLine(() -> StringDictionary.main(new String[] {"tag"})));
	}
}
