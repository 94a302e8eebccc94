package wmt.common.app;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import wmt.common.utilities.Bouncer;

/** Contains a list of application jar files and an ip (String). 
 The objects of the class are immutable. */
public class IpAndJars {
	private String _ip = "";
	private String[] _jars = new String[] {};

	private static final int MAX_SHORT_GROUP_LENGTH = 9;

	private static final String FORTH_DIGIT_PLACEHOLDER = ".0$";
	public final static String SEPARATOR = ";";
	
	private IpAndJars() {}
	
	/**
	 * A null filenames array throws NullPointerException, and null entries are dropped. Filtering
	 * runs before sorting.
	 */
	public IpAndJars(String ipAddress, String [] filenames) {
		setIp(ipAddress);
		_jars=filenames;
		_jars	=removeWrongFiles(_jars);
		_jars = sortJars(_jars);
	}
	
	protected void setIp(String ipAddress) {
		_ip=(ipAddress==null)?"":ipAddress;
	}
	
	public IpAndJars(File dir) {
		// The paths keep dir as given, so a relative dir gives relative paths. The list
		// constructor uses absolute paths instead.
		this("", Arrays.stream(getFilenames(dir)).map(name -> new File(dir, name).getPath()).toArray(String[]::new));
	}
	
	public IpAndJars(List<File> dirs) {
		List<String> list = new ArrayList<String>();
		for (File dir : dirs) {

			for (String s : getFilenames(dir)) {
				list.add(dir.getAbsolutePath() + File.separator + s);
				System.out.println(dir.getAbsolutePath() + File.separator + s);
				
			}
		}
		
		{
			String[] filenames = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				filenames[i] = list.get(i);
				System.out.println(filenames[i]);
			}
			setIp("");
			_jars = filenames;
			_jars	=removeWrongFiles(_jars);
			_jars = sortJars(_jars);
		}
	}
	
	private void printJarList(String name, String [] jars) {
	}
	
	/**
	 * This parses the form written by toString, and the jars are filtered and sorted again. A
	 * string without SEPARATOR gives an ip with no jars.
	 */
	public IpAndJars(String stringPresentation) {
		this(getIp(stringPresentation), getFilenames(stringPresentation));
	}
	
	public String getIp() {
		return _ip;
	}
	
	/** Converts the jar file names to URLs. An entry stays null if its
	 * file name cannot be converted.
	 * @return the URLs of the jars, in the order of the jar list.
	 */
	public URL[] getURLsOfJars() {
		URL[] result = new URL[_jars.length];
		for (int i=0; i<result.length; i++) {
			try {
				File currentFile = new File(_jars[i]);
				result[i] = currentFile.toURL();
			} catch (MalformedURLException e) {
				System.out.println("Cannot convert to URL: " + _jars[i]);
				e.printStackTrace(System.out);
			}
		}
		return result;
	}
	
	/** @return a copy of the jar file names. */
	public String[] toStringArray() {
		return cloneStringArray(_jars);
	}

	/** Method removes files that are not valid jar files. 
	 * @param jars the array of jar file names to process.
	 * @return the array of non-null, non-truncated, valid full file names.
	 * @requires jars!=null
	 * @ensure returned value is non-null. File.exists(returned value[i]) for all i.
	 */
	private String[] removeWrongFiles(String [] jars) {
		ArrayList goodJars = putGoodJarsToList(jars);
		return toStringArray(goodJars);
	}
	
	/**
	 * @param jars file names of jars to sort. Do not need to be full file names.
	 * @return file names of jars listed from the highest version. 
	 */
	public static String[] sortJars(String [] jars) {
		// Arrays.sort compares characters, so the names are first brought to a form where that
		// order is the version order. The steps are then undone in reverse. The work is done on a
		// copy, so the caller's array is unchanged.
		String [] result = cloneStringArray(jars);
		have4thDigit(true, result);
		mustHaveLeadingZeroes(true, result);
		// This sorts ascending; invert then puts the highest version first.
		Arrays.sort(result);
		mustHaveLeadingZeroes(false, result);
		have4thDigit(false, result);
		invert(result);
		return result;	
	}

	/**
	 * @require jars!=null;
	 * @param add whether to add the 4th digit or to remove it.
	 * @param jars jar names, modified in place.
	 */
	private static void have4thDigit(boolean add, String [] jars) {
		for (int i=0; i<jars.length; i++) jars[i]=add4thDigitAndSwop(jars[i], add);
	}
	
	
	/**
	 * @require in!=null;
	 * Adds or removes the 4th digit placeholder in both parts between the underscores
	 * and swaps those two parts, so that name_x_y.jar becomes name_y_x.jar.
	 * A version with three digits, e.g. "1.2.3", gets the placeholder and becomes "1.2.3.0$".
	 * @return the converted name, or the input itself if it does not have that form.
	 */
	public static String add4thDigitAndSwop(String in, boolean add) {
		int firstUnderscore = in.indexOf("_");
		int secondUnderscore = in.indexOf("_", firstUnderscore+1);
		int jarIndex = in.indexOf(".jar", secondUnderscore);
		int dot = in.indexOf(".", firstUnderscore);
		// The name needs two underscores, a .jar after the second one and a dot in the first
		// version part. Otherwise it is returned unchanged and sorts as it stands.
		if ((firstUnderscore<0) || (secondUnderscore<0) || (jarIndex<0) || (dot<0) || (dot>secondUnderscore)) return in; 
		String name = in.substring(0, firstUnderscore+1);
		String from = in.substring(firstUnderscore+1, secondUnderscore);
		String sep = "_";
		String to = in.substring(secondUnderscore + 1, jarIndex);
		String jar = in.substring(jarIndex);
		from = addOrRemove4thDigit(from, add);
		to = addOrRemove4thDigit(to, add);
		String result = name + to + sep + from + jar;
		return result;
	}

	/**
	 * @param in
	 * @param add whether to add the forth digit or not.
	 * @return String with or without forth digit, depending on add. 
	 */
	private static String addOrRemove4thDigit(String in, boolean add) {
		if (add) return add4thDigit(in);
		else return remove4thDigit(in);
	}

	private static String add4thDigit(String in) {
		String result = in;
		int dot1 = in.indexOf(".");
		int dot2 = in.indexOf(".", dot1+1);
		int dot3 = in.indexOf(".", dot2+2);
		if ((dot2>0) && (dot3<0)) result+=FORTH_DIGIT_PLACEHOLDER;
		return result;
	}

	public static String remove4thDigit(String in) {
		// This removes every occurrence after the first character, not only a trailing one.
		while (in.indexOf(FORTH_DIGIT_PLACEHOLDER)>0) {
			int index = in.indexOf(FORTH_DIGIT_PLACEHOLDER) ;
			in = in.substring(0, index) + in.substring(index + FORTH_DIGIT_PLACEHOLDER.length());
		}
		return in;
	}
	
	/**
	 * throws NullPointerException If in==null.
	 */
	private static String[] cloneStringArray(String[] in) {
		String [] result = new String [in.length];
		System.arraycopy(in, 0, result, 0, in.length);
		return result;
	}

	/** Adds or removes leading zeroes in the groups of digits of every name, so that
	 * the names sort by their numbers.
	 * @param add if true, the method will add leading zeroes, it will remove them if false.
	 * @param jars names to modify in place.
	 */
	private static void mustHaveLeadingZeroes(boolean add, String[] jars) {
		for (int i = 0; i < jars.length; i++) {
			String filename = jars[i];
			jars[i] = addOrRemoveLeadingZeroes(filename, add);
		}
	}

	/**
	 * When adding, every group of up to 9 digits becomes 10 characters long: the digits
	 * with leading zeroes, followed by their original count as the last character.
	 * When removing, every 10 character group is turned back into its original digits.
	 * @param add whether to add or to remove leading zeroes
	 * @param input the string.
	 * @return the converted string.
	 */
	private static String addOrRemoveLeadingZeroes(String input, boolean add) {
		// The loop ends because each change gives a group that the next pass skips. Padding makes
		// it 10 long and unpadding makes it shorter.
		while (true) {
			String modifiedInput = modifyOneGroupOfDigits(input, add);
			if (modifiedInput == null) break;
			else input = modifiedInput;
		}
		return input;
	}
	
	/** Adds or removes zeroes in the first group of digits in 'input' that still needs it.
	 * @param input
	 * @return the modified string, or null if no group was changed.
	 */
	private static String modifyOneGroupOfDigits(String input, boolean add) {
		// A group ends only at a following non-digit, so digits at the very end of the string are
		// never changed. Groups longer than 10 digits are left as they are in both directions.
		boolean groupStarted = false;
		int from=0, to=0;
		char [] chars = input.toCharArray();
		for (int i=0; i<chars.length; i++) {
			char aChar = chars[i];
			boolean isDigit = Character.isDigit(aChar);
			if (isDigit || groupStarted) {
				if (isDigit && !groupStarted) {
					groupStarted=true;
					from = i;
				} else if (!isDigit && groupStarted) {
					groupStarted=false;
					to=i;
					int groupLength = to-from;
					if (groupLength<=MAX_SHORT_GROUP_LENGTH) {
						if (add) {
							return addZeroes(input, from, to);
						}
						else if (!add) groupStarted=false; // already short, go on with the next group
					}
					if (groupLength==MAX_SHORT_GROUP_LENGTH+1) {
						if (add) groupStarted=false; // already padded, go on with the next group
						if (!add) return removeZeroes(input, from, to);
					}
				}
			}
		}
		return null;
	}

	private static String addZeroes(String input, int from, int to) {
		String head = input.substring(0, from);
		String digits = input.substring(from, to);
		String tail = input.substring(to, input.length());
		// pad with zeroes and append the original length as the last character
		digits = "00000000000000000000"+digits+digits.length();
		digits=digits.substring(digits.length()-MAX_SHORT_GROUP_LENGTH-1);
		String result = head + digits + tail;
		return result;
	}

	private static String removeZeroes(String input, int from, int to) {
		String head = input.substring(0, from);
		String digits = input.substring(from, to);
		String tail = input.substring(to, input.length());
		// The last character is the digit count written by addZeroes, and the original digits sit
		// just before it.
		int originalLength = Integer.parseInt(digits.substring(digits.length()-1));
		int end = digits.length()-1;
		digits = digits.substring(end-originalLength, end);
		String result = head + digits + tail;
		return result;
	}

	private String[] toStringArray(List list) {
		Object [] objects = list.toArray();
		String [] strings = new String[objects.length];
		for (int i=0; i<strings.length; i++) strings[i]=objects[i].toString();
		return strings;
	}

	/** 
	 * @return the ip followed by the jar names, each preceded by SEPARATOR.
	 */
	public String toString() {
		// The SEPARATOR comes before every jar even when the ip is empty, so parsing can tell the
		// ip from the first jar.
		StringBuffer result = new StringBuffer();
		result.append(_ip);
		for (int i=0; i<_jars.length; i++) {
			result.append(SEPARATOR);
			result.append(_jars[i]);
		}
		return result.toString();
	}

	/**
	 * Gives file names from directory. It does not verify that all these files
	 * are real jar files.
	 * @param dir the directory.
	 * @return the list of files in it. Length will be zero if dir does not have files.
	 */
	private static String[] getFilenames(File dir) {
		if (dir==null) {
			throw new IllegalArgumentException(ApplicationProperties.getApplicationShortName() 
					+ " has detected an internal error.\n"
			+ "Please contact customer support representative.\n"
			+ "No directory specified.");
		}
		if (!dir.isDirectory()) {
			throw new IllegalArgumentException(ApplicationProperties.getApplicationShortName() 
					+ " has detected an internal error.\n"
			+ "Please contact customer support representative.\n"
			+ "Directory does not exist (" + dir + ").");
		}
		return dir.list();
	}

	/** Reverses the order of the array in place. */
	private static void invert(String[] jars) {
		// For an odd length the middle element stays in place.
		for (int i=0; i<jars.length/2; i++) {
			int j=jars.length - i - 1;
			swop(i, j, jars);
		}		
	}

	private static void swop(int i, int j, String[] jars) {
		String tmp = jars[i];
		jars[i]=jars[j];
		jars[j]=tmp;
	}
	
	private ArrayList putGoodJarsToList(String[] array) {
		ArrayList list = new ArrayList();
		for (int i=0; i<array.length; i++) {
			// isJarFile runs first, so a null name never reaches isJarTruncated, which throws on
			// null. The name is stored trimmed.
			if (isJarFile(array[i]) && !isJarTruncated(array[i])) {
				list.add(array[i].trim());
			}
		}
		return list;
	}
	
	private boolean isJarFile(String fileName) {
		if (fileName==null) return false;
		fileName = fileName.trim();
		// length>4 rejects a bare ".jar". The check is case-sensitive.
		boolean isOK = (fileName.length()>4) && (fileName.endsWith(".jar")); 
		return isOK;
	}
	
	private static String getIp(String stringPresentation) {
		String[] ipAndJars = stringPresentation.split(SEPARATOR);
		return ipAndJars[0];
	}

	private static String[] getFilenames(String stringPresentation) {
		String[] ipAndJars = stringPresentation.split(SEPARATOR);
		// These are the parts after the ip. A jar name containing SEPARATOR would be split in two.
		String[] jarsOnly = new String[ipAndJars.length-1];
		for (int i=0; i<jarsOnly.length; i++) {
			jarsOnly[i]=ipAndJars[i+1];
		}
		return jarsOnly;
	}

	/**
	 * @param filename full file name.
	 * @return boolean value as to whether the file cannot be opened as a zip file.
	 */
	public static boolean isJarTruncated(String filename) {
		Bouncer.checkNull(filename);
		// Any IOException, including a missing or unreadable file, counts as truncated.
		// try-with-resources closes the file at once.
		try (ZipFile zipFile = new ZipFile(new File(filename), ZipFile.OPEN_READ)) {
			return false;
		} catch (IOException e) {
			return true;
		}

	}
}
