/* Stand-in for the LZMA library's lzma.LzmaInputStream, which no served package
 * holds: it hands the decoding of the .lzma format on to org.tukaani.xz. */
package lzma;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.LZMAInputStream;

/** Decompresses a stream in the .lzma format. */
public class LzmaInputStream extends FilterInputStream {
	public LzmaInputStream(InputStream in) throws IOException {
		super(new LZMAInputStream(in));
	}
}
