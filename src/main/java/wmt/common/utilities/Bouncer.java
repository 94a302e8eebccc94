package wmt.common.utilities;

import java.util.Arrays;
import java.util.HashSet;

import portal.ui.internationalisation.LanguageConstants;

/** Verifies pre-conditions, post-conditions and invariants. In this way
 * there is always a record of logic danger points. This info can be used
 * as documentation.
 */
public class Bouncer {
	
	/**
	 * A single argument is wrapped in an array, so a null here throws. An array argument resolves
	 * to checkNull(Object[]) instead, which checks the elements and lets a null array pass.
	 */
	public static void checkNull(Object a) {
		checkNull(new Object[] { a });
	}

	public static void checkNull(Object a, Object b) {
		checkNull(new Object[] { a, b });
	}
	
	public static void checkNull(Object a, Object b, Object c) {
		checkNull(new Object[] { a, b, c });
	}

	public static void checkNull(Object a, Object b, Object c, Object d) {
		checkNull(new Object[] { a, b, c, d });
	}

	/** Calls checkNull(objects, true), that is, a null array itself is allowed.
	 * @param objects
	 */
	public static void checkNull(Object[] objects) {
		checkNull(objects, true);
	}

	/** Throws NullPointerException if one of the given objects is null.
	 * @param objects
	 * @param allowArrayNull if true, a null array is accepted; if false, a null array
	 * also throws.
	 */
	public static void checkNull(Object[] objects, boolean allowArrayNull) {
		if (objects == null) {
			if (allowArrayNull)
				return;
			else {
				throw new NullPointerException("Object array is null!");
			}
		}
		// The position is reported 1-based, in argument order.
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] == null) {
				throw new NullPointerException("Parameter number [" + (i + 1)
						+ "] is null. Verbotten!");
			}
		}
	}

	public static void checkInstanceOf(Class expectedClass, Object object) {
		// The message is built even when the check passes.
		String failureMessage = 
			"Object"   
			+   object +    LanguageConstants.IS_NOT_AN_INSTANCE_OF.get()
			+   " "      + expectedClass;
		checkInstanceOf(expectedClass, object, failureMessage);
	}
	
	public static void checkInstanceOf(Class expectedClass, Object object, String failureMessage) {
		// The assert only runs with assertions enabled. Otherwise a null class throws
		// NullPointerException at isInstance.
		assert expectedClass != null;
		// isInstance(null) is false, so a null object throws IllegalArgumentException.
		if (! expectedClass.isInstance( object ) ) {
			throw new IllegalArgumentException(failureMessage);            
		}
	}

	/** Allows any number from 'from' upward. */
	public static void checkWithinRange(int number, int from) {
		checkWithinRange(number, from, Integer.MAX_VALUE);
	}

	/** 
	 * @param number what to check for being in range.
	 * @param from lowest acceptable.
	 * @param to highest to be tested. All in [From..To] are OK to avoid throwing.
	 */
	public static void checkWithinRange(int number, int from, int to) {
		// Both bounds are inclusive.
		if ((number < from) || (number > to)) {
			throw new IllegalArgumentException("" + number + 
					" must be in range [" + from + "," + to + "]");
		}
	}
	
	public static void checkArgument(boolean isArgumentValid) {
		checkArgument(isArgumentValid, "" );
	}

	public static void checkArgument(boolean isArgumentValid, String message) {
		if (!isArgumentValid) {	
			throw new IllegalArgumentException(message);
		}
	}
	
	public static void checkState(boolean isStateValid, String message) {
		if (!isStateValid)
			throw new IllegalStateException(message);
	}
	
	public static boolean isEqualOrBothNull(Object first, Object second) {
		if (first == null){
			return second == null;		
		}
		return first.equals(second);
	}

	/**
	 * Do unordered arrays contain the same elements?
	 * Helper to compare collections, and arrays in particular, which use equals()
	 * Does not count duplicates, so arrays of different sizes with the same elements
	 * are considered identical
	 * @param a
	 * @param b
	 * @return
	 */
	public static boolean isEqualUnordered(Object[] a, Object[] b) {
		// A null array throws NullPointerException in Arrays.asList, while null elements are
		// allowed. Elements need a hashCode consistent with equals.
		HashSet bagA = new HashSet(Arrays.asList(a));
		HashSet bagB = new HashSet(Arrays.asList(b));
		return bagA.equals(bagB);
	}

	public static boolean XOR(boolean first, boolean second) {
		// This is the same as first != second.
		if (second)
			return !first;
		else
			return first;
	}
	
	public static boolean isNull(Object a) {
		return isNull(new Object[] { a });
	}

	public static boolean isNull(Object a, Object b) {
		return isNull(new Object[] { a, b });
	}
	
	public static boolean isNull(Object a, Object b, Object c) {
		return isNull(new Object[] { a, b, c });
	}

	public static boolean isNull(Object a, Object b, Object c, Object d) {
		return isNull(new Object[] { a, b, c, d });
	}

	public static boolean isNull(Object[] objects) {
		// This returns true if any element is null, not only if all are. A null array throws
		// NullPointerException.
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] == null) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @param o1
	 * @param o2
	 * @return true if both are null, or both are non-null and of the same class.
	 */
	public static boolean areClassesEqual(Object o1, Object o2) {
		if (o1==null&&o2==null) return true;
		if (o1==null||o2==null) return false;
		// This compares exact classes, so a subclass instance and a superclass instance do not
		// match.
		return (o1.getClass().equals(o2.getClass()));
	}
	
}
