/*
 * Checks that RadioVersionReader prints the same texts as StringDictionary.main, both through main
 * and through run with its arguments set.
 */
package wmt.common.app;

import static org.junit.Assert.*;

import org.junit.Test;

public class RadioVersionReaderTest {
	@Test
	public void printsTheVersionAndItsTag() throws Exception {
		assertEquals("8.2.58", TestFiles.lastLine(() -> RadioVersionReader.main(new String[0])));
		RadioVersionReader reader = new RadioVersionReader();
		reader.setArgs(new String[] {"tag"});
		assertEquals("8_2_58", TestFiles.lastLine(reader::run));
	}
}
