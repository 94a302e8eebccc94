/*
 * Checks that createErrorHtml marks only invalid text, and that makeRound gives a panel a
 * RoundedBorder.
 */
package wmt.common.gui.utilities;

import static org.junit.Assert.*;

import java.awt.Insets;

import javax.swing.JPanel;

import org.junit.Test;

import wmt.common.gui.components.RoundedBorder;

public class PortalLookAndFeelTest {
	@Test
	public void errorHtmlMarksInvalidTextOnly() {
		assertEquals("<html><font color='#cc0000'>x</font></html>", PortalLookAndFeel.createErrorHtml(false, "x"));
		assertEquals("x", PortalLookAndFeel.createErrorHtml(true, "x"));
	}

	@Test
	public void makeRoundSetsARoundedBorder() {
		JPanel panel = new JPanel();
		PortalLookAndFeelExtra.makeRound(panel);
		assertTrue(panel.getBorder() instanceof RoundedBorder);
		// RoundedBorder uses its radius for all four insets, so insets of 3 mean makeRound gives
		// it a radius of 3.
		assertEquals(new Insets(3, 3, 3, 3), panel.getInsets());
	}
}
