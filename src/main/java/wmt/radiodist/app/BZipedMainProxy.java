/*
 * Loads a named application class and forwards calls to it by reflection. If no compressed jar
 * resource is bundled, the class comes from the current class path; otherwise the jar is unpacked
 * to disk first. extractJar streams the resource through an LZMA decoder and rewrites each zip
 * entry into a temporary file, which is then renamed into place. makeClassLoader puts that jar
 * ahead of the existing class path. The run, setArgs, addCommandLineArgument, main and newInstance
 * helpers all use the _mainClass set by the constructor.
 */
package wmt.radiodist.app;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import lzma.LzmaInputStream;

import wmt.common.gui.utilities.PortalLookAndFeel;

public class BZipedMainProxy {
	/**
	 * Target of every reflective call; it stays null if the constructor's lookup throws.
	 */
	private Class	_mainClass;

	private final static String COMPRESSED_APPLICATION = "/application.jar.lzma";

	public BZipedMainProxy(String p_mainClassName) {
		File extractedJar = extractedJarFile();

		try {
			// Opened only to test whether the resource is bundled; it is closed at once and
			// reopened inside extractJar.
			InputStream compressedJar = RadioWmtBuilder.class.getResourceAsStream(COMPRESSED_APPLICATION);

			if( compressedJar==null){
				_mainClass = RadioWmtBuilder.class.getClassLoader().loadClass(p_mainClassName);
			}else{
				compressedJar.close();
				extractJar(extractedJar);
				_mainClass = makeClassLoader(extractedJar).loadClass(p_mainClassName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static URLClassLoader makeClassLoader(File extractedJar)
			throws MalformedURLException {

		ClassLoader l_parentLoader = RadioWmtBuilder.class.getClassLoader();

		// With a URL loader as parent, its URLs are copied behind the jar and the grandparent
		// becomes the parent, so classes in the jar win over same-named ones on the old class
		// path; two parent URLs give a three-entry array with the jar at index 0.
		if (l_parentLoader instanceof URLClassLoader) {
			URL[] l_prevURLs = ((URLClassLoader) l_parentLoader).getURLs();
			URL[] l_newURLs = new URL[l_prevURLs.length + 1];
			System.arraycopy(l_prevURLs, 0, l_newURLs, 1, l_prevURLs.length);
			l_newURLs[0] = extractedJar.toURL();
			return new URLClassLoader(l_newURLs, l_parentLoader.getParent());
		} else {
			// Otherwise normal parent-first delegation applies, so the jar only supplies classes
			// the parent cannot find.
			return new URLClassLoader(new URL[] { extractedJar.toURL() }, l_parentLoader);
		}
	}

	private static void extractJar(File extractedJar) throws IOException {
		// Extraction is skipped whenever the target file already exists, so later starts reuse it.
		if (!extractedJar.exists()) {
			extractedJar.getParentFile().mkdirs();
			byte[] buffer = new byte[1024 * 1024]; // 1 MB.

			JDialog dlog = createProgressDialog();
			ZipInputStream zipIn = new ZipInputStream(
					new LzmaInputStream(
							RadioWmtBuilder.class.getResourceAsStream(COMPRESSED_APPLICATION)));
			ZipOutputStream out;
			ZipEntry nextEntry;

			// The temporary file lives in the target directory, so the final rename stays within
			// one directory.
			File tmpFile = File.createTempFile(extractedJar.getName(), ".tmp",
					extractedJar.getParentFile());
			out = new ZipOutputStream(new FileOutputStream(tmpFile));
			try {
				for (nextEntry = zipIn.getNextEntry(); nextEntry != null; nextEntry = zipIn
						.getNextEntry()) {
					writeZipEntry(nextEntry, out, zipIn, buffer);
				}
			} catch (IOException ioe) {
				extractedJar.delete();
				throw ioe;
			} finally {
				showDialog(dlog, false);
				out.close();
				zipIn.close();
			}

			// If another process produced the jar meanwhile, this copy is dropped instead of
			// replacing it.
			if (extractedJar.exists()) {
				tmpFile.delete();
			} else {
				if (!tmpFile.renameTo(extractedJar)) {
					tmpFile.delete();
				}
			}
		}
	}

	private static JDialog createProgressDialog() {
		Frame l_frame = null;
		PortalLookAndFeel.instance();
		JDialog dlog = new JDialog(l_frame, "Decompressing");
		dlog.getContentPane().setLayout(new BorderLayout(6, 6));
		JLabel progressLabel = new JLabel("Decompressing, Please Wait ...");
		progressLabel.setHorizontalAlignment(JLabel.CENTER);
		dlog.getContentPane().add(progressLabel);
		dlog.pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog: a 1920-pixel screen and a 300-pixel dialog give x = 810.
		dlog.setLocation(new Point((screenSize.width - dlog.getWidth()) / 2,
				(screenSize.height - dlog.getHeight()) / 2));
		showDialog(dlog, true);
		return dlog;
	}

	private static void showDialog(final JDialog dlog, final boolean show) {
		// Visibility changes are posted to the Swing event thread, so they happen after this call
		// returns; hiding also disposes the dialog.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				dlog.setVisible(show);
				if (!show) dlog.dispose();
			}
		});
	}

	private static void writeZipEntry(ZipEntry nextEntry, ZipOutputStream out,
			ZipInputStream zipIn, byte[] buffer) throws IOException {
		int iNumBytes;
		// A fresh entry carries over only the name, comment, extra data and time, leaving size and
		// checksum for the output stream to compute from the copied bytes.
		ZipEntry outEntry = new ZipEntry(nextEntry.getName());
		outEntry.setComment(nextEntry.getComment());
		outEntry.setExtra(nextEntry.getExtra());
		outEntry.setTime(nextEntry.getTime());
		out.putNextEntry(outEntry);
		// read returns -1 at the end of the current entry, not of the whole archive.
		for (iNumBytes = zipIn.read(buffer); iNumBytes != -1; iNumBytes = zipIn
				.read(buffer)) {
			out.write(buffer, 0, iNumBytes);
		}
		out.closeEntry();
		zipIn.closeEntry();
	}

	private static File extractedJarFile() {
		return new File("extracted", "radio8.2.58.jar");
	}

	public void run(Object p_instance) {
		try {
			// Failures in lookup or invocation are printed and swallowed, as in the next two
			// helpers.
			Method method = _mainClass.getMethod("run");
			method.invoke(p_instance);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void addCommandLineArgument(Object p_instance, String p_propertyName, String p_propertyValue) {
		Method method = null;
		try {
			method = _mainClass.getMethod("addCommandLineArgument", new Class[] { String.class, String.class });
			method.invoke(p_instance, p_propertyName, p_propertyValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setArgs(Object p_instance, String[] p_arguments) {
		Method method = null;
		try {
			method = _mainClass.getMethod("setArgs", new Class[] { String[].class });
			// The array is wrapped so it is passed as the single String[] argument rather than
			// spread as separate arguments.
			method.invoke(p_instance, new Object[] { p_arguments });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void main(String[] p_arg) throws NoSuchMethodException,
			IllegalAccessException, InvocationTargetException {
		Method method = _mainClass.getMethod("main", new Class[] { String[].class });
		// Invoked with a null target because main is called as a static method; unlike the other
		// helpers, its exceptions reach the caller.
		method.invoke(null, new Object[] { p_arg });
	}

	public Object newInstance() {
		try {
			// Uses the public no-argument constructor and returns null if that fails.
			return _mainClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
