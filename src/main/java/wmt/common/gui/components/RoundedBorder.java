package wmt.common.gui.components;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/** A rounded rectangle in the component's foreground colour. */
public class RoundedBorder extends AbstractBorder {
	private final int _radius;

	/** @param radius the radius of the corners, and the width of the insets. */
	public RoundedBorder(int radius) {
		_radius = radius;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		g.setColor(c.getForeground());
		// One is taken off the width and height so the outline stays within the component's
		// bounds.
		g.drawRoundRect(x, y, width - 1, height - 1, _radius, _radius);
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		// The insets equal the radius on every side, so a radius of 3 gives Insets(3, 3, 3, 3).
		insets.set(_radius, _radius, _radius, _radius);
		return insets;
	}
}
