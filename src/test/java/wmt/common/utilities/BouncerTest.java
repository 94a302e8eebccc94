/*
 * Checks that each Bouncer method accepts valid input and throws with the expected message
 * otherwise.
 */
package wmt.common.utilities;

import static org.junit.Assert.*;

import org.junit.Test;

public class BouncerTest {
	@Test
	public void checkNullNamesTheNullParameter() {
		Bouncer.checkNull("a", "b", "c");
		try {
			Bouncer.checkNull("a", null, "c");
			fail();
		} catch (NullPointerException e) {
			// Parameters are counted from 1, so the null second argument is reported as number 2.
			assertEquals("Parameter number [2] is null. Verbotten!", e.getMessage());
		}
	}

	@Test
	public void checkInstanceOfNamesTheExpectedClass() {
		Bouncer.checkInstanceOf(String.class, "a");
		try {
			Bouncer.checkInstanceOf(String.class, 1);
			fail();
		} catch (IllegalArgumentException e) {
			// The expected class appears in its toString form, class java.lang.String.
			assertEquals("Object1 is not an instance of class java.lang.String", e.getMessage());
		}
	}

	@Test
	public void checkWithinRangeAcceptsItsBoundsOnly() {
		// Both bounds are inclusive: 1 and 3 pass for the range 1 to 3, while 0 and 4 throw.
		Bouncer.checkWithinRange(1, 1, 3);
		Bouncer.checkWithinRange(3, 1, 3);
		for (int outside : new int[] {0, 4}) {
			try {
				Bouncer.checkWithinRange(outside, 1, 3);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(outside + " must be in range [1,3]", e.getMessage());
			}
		}
	}
}
