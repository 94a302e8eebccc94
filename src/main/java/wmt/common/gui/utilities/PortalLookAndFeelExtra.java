/*
 * Gives a component a RoundedBorder built with the value 3, replacing any border it had.
 */
package wmt.common.gui.utilities;

import javax.swing.JComponent;

import wmt.common.gui.components.RoundedBorder;

public class PortalLookAndFeelExtra
{
	public static void makeRound(JComponent component)
	{
		component.setBorder(new RoundedBorder(3));
	}
}
