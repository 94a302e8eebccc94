/*
 * Sets up the application's Swing look through a lazily built singleton. The singleton installs a
 * Metal look and feel with a custom theme, sets tooltip timings and native window decoration, and
 * fills a map from string keys to colours that getColor reads. Static border and colour fields
 * call getColor while the class initialises, so the look and feel is already installed by then,
 * not only on the first instance() call. Fonts come from the theme, which uses 12-point plain
 * Dialog, or from fixed constants, and static helpers apply borders, backgrounds and HTML error
 * markup to components.
 */
package wmt.common.gui.utilities;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;

public final class PortalLookAndFeel
{
	/**
	 * These are keys into the colour map: the constructor registers each one once, and getColor
	 * looks colours up by these exact strings.
	 */
	public static final String BLACK = "Black";
	public static final String WHITE = "White";
	public static final String PRIMARY_ONE = "PrimaryOne";
	public static final String PRIMARY_TWO = "PrimaryTwo";
	public static final String PRIMARY_THREE = "PrimaryThree";
	public static final String SECONDARY_ONE = "SecondaryOne";
	public static final String SECONDARY_TWO = "SecondaryTwo";
	public static final String SECONDARY_THREE = "SecondaryThree";
	public static final String SECONDARY_FOUR = "SecondaryFour";
	public static final String GRAY_HIGHLIGHT = "GrayHighlight";
	public static final String UNAVAILABLE = "Unavailable";
	public static final String PRIMARY_FOUR = "Highlight";
	
	public static final String LIVE_DATA_VALUES = "LiveDataValues";
	public static final String INVALID_FIELD_ENTRY = "InvalidField";
	
	public static final String SEVERITY_CLEARED = "StateCleared";
	public static final String SEVERITY_WARNING = "StateWarning";
	public static final String SEVERITY_MINOR = "StateMinor";
	public static final String SEVERITY_MAJOR = "StateMajor";
	public static final String SEVERITY_CRITICAL = "StateCritical";
	public static final String SEVERITY_INDETERMINED = "StateIndetermined";
	public static final String SEVERITY_INFORMATION = "StateInformation";
	
	public static final String ERROR = "Error";
	public static final String WARNING = "Warning";
	public static final String SEND = "Send";
	
	public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	
	private static final Font SMALL_COMBO_FONT = new Font("Dialog", Font.PLAIN, 11);
	private static final Font VERY_SMALL_BOLD_COMBO_FONT = new Font("Dialog", Font.BOLD, 11);
	private static final Font VERY_SMALL_ITALIC_COMBO_FONT = new Font("Dialog", Font.ITALIC, 9);
	private static final Font VERY_SMALL_COMBO_FONT = new Font("Dialog", Font.PLAIN, 9);
	private static final Font TABLE_HEADING_FONT = new Font("Dialog", Font.BOLD, 11);
	private static final Font LOGICAL_COMPONENT_VERY_SMALL_FONT = new Font("Dialog", Font.PLAIN, 9);
	private static final Font LOGICAL_COMPONENT_SMALL_FONT = new Font("Dialog", Font.PLAIN, 10);
	private static final Font LOGICAL_COMPONENT_BOLD_SMALL_FONT = new Font("Dialog", Font.BOLD, 10);
	private static final Font LOGICAL_COMPONENT_LARGE_FONT = new Font("Dialog", Font.PLAIN, 11);
	private static final Font LOGICAL_COMPONENT_LARGE_BOLD_FONT = new Font("Dialog", Font.BOLD, 11);
	
	// Must be initialised before the borders and colours below, which create the instance
	private static PortalLookAndFeel _instance = null;
	
	/**
	 * This has the same 2-pixel insets as PLAIN_BORDER, so swapping between the two does not shift
	 * a component's layout.
	 */
	public static final Border SEND_BORDER = BorderFactory.createMatteBorder(2, 2, 2, 2, new Color(238, 238, 0));
	public static final Border PLAIN_BORDER = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	
	/**
	 * This is the first static initialiser to call getColor, so it builds the singleton during
	 * class loading; the etched border uses the control highlight as its highlight and
	 * SECONDARY_TWO as its shadow.
	 */
	public static final Border SCROLL_PANE_LIKE_BORDER =  BorderFactory.createEtchedBorder(PortalLookAndFeel.getColor(PortalLookAndFeel.SECONDARY_FOUR),
	                                                                                       PortalLookAndFeel.getColor(PortalLookAndFeel.SECONDARY_TWO));
		
	public static final Color ORANGE = new Color(0xFF7F00);
	public static final Color INDIGO = new Color(0x4B0082);
	public static final Color BROWN =  new Color(0x964B00);
	
	/**
	 * This is read once at class load, so it holds the map's ERROR colour (204, 0, 0);
	 * NO_ERROR_COLOR below is plain black and is not taken from the map.
	 */
	public static final Color ERROR_COLOR = PortalLookAndFeel.getColor(PortalLookAndFeel.ERROR);
	public static final Color NO_ERROR_COLOR = Color.BLACK;			
	
	public static final Color TITLE_COLOR =  new Color(0x085988);
	
	/**
	 * Only the constructor fills this map, through addColor, so after construction the set of keys
	 * never changes.
	 */
	private final Map _mapColors = new HashMap();
	
	/**
	 * Builds the singleton on the first call, which also installs the look and feel, and returns
	 * the same object afterwards.
	 */
	public static PortalLookAndFeel instance()
	{
		if (_instance == null)
		{
			_instance = new PortalLookAndFeel();
		}
		return _instance;
	}
	
	private PortalLookAndFeel()
	{
		initialiseLookAndFeel();
		addColor(BLACK, _theme.getBlack());
		addColor(WHITE, _theme.getWhite());
		addColor(PRIMARY_ONE, _theme.getPrimary1());
		addColor(PRIMARY_TWO, _theme.getPrimary2());
		addColor(PRIMARY_THREE, _theme.getPrimary3());
		addColor(PRIMARY_FOUR, _theme.getPrimary4());
		addColor(SECONDARY_ONE, _theme.getSecondary1());
		addColor(SECONDARY_TWO, _theme.getSecondary2());
		addColor(SECONDARY_THREE, _theme.getSecondary3());
		addColor(SECONDARY_FOUR, _theme.getControlHighlight());
		addColor(GRAY_HIGHLIGHT, new ColorUIResource(245, 245, 245));
		addColor(UNAVAILABLE, new ColorUIResource(192, 192, 192));
		
		addColor(LIVE_DATA_VALUES, new ColorUIResource(0,8,191));
		
		addColor(SEVERITY_CLEARED, new ColorUIResource(0, 255, 0));
		addColor(SEVERITY_WARNING, new ColorUIResource(0, 255, 255));
		addColor(SEVERITY_MINOR, new ColorUIResource(255, 255, 0));
		addColor(SEVERITY_MAJOR, new ColorUIResource(255, 165, 0));
		addColor(SEVERITY_CRITICAL, new ColorUIResource(255, 0, 0));
		addColor(SEVERITY_INDETERMINED, new ColorUIResource(128, 128, 128));
		addColor(SEVERITY_INFORMATION, new ColorUIResource(255, 255, 255));
		addColor(ERROR, new ColorUIResource(204, 0, 0));
		addColor(WARNING, new ColorUIResource(255, 102, 0));
		// light yellow
		addColor(SEND, new Color(0xFF, 0xFF, 0x99));
		
		addColor(INVALID_FIELD_ENTRY, new ColorUIResource(0xFF, 0x82, 0x82));
	}

	private void addColor(String key, Color color)
	{
		// These checks run only when assertions are enabled with -ea; the instanceof test passes
		// for any non-null Color, so together they reject a null key or colour.
		assert key != null;
		assert color instanceof Color;
		_mapColors.put(key, color);
	}

	/**
	 * An unknown key fails the assertion when assertions are on; otherwise the method returns
	 * null, so a misspelt key yields null rather than an exception.
	 */
	public static Color getColor(String key)
	{
		Color color;
		if (instance()._mapColors.containsKey(key))
		{
			color = (Color)instance()._mapColors.get(key);
		}
		else
		{
			assert false : "Color key " + key + " is not known";
			color = null;
		}
		return color;
	}
		
	public static Font getUserTextFont() {	return instance()._theme.getUserTextFont();	}

	public static Font getUserTextFontBold() {	return instance()._theme.getUserTextFont().deriveFont(Font.BOLD); }
	
	public static Font getControlTextFont() {return instance()._theme.getControlTextFont();}
	
	public static Font getSmallUserTextFont() {return SMALL_COMBO_FONT;}
	public static Font getVerySmallUserTextFont() {	return VERY_SMALL_COMBO_FONT; }
	public static Font getVerySmallBoldTextFont() {	return VERY_SMALL_BOLD_COMBO_FONT; }
	public static Font getVerySmallItalicTextFont() {	return VERY_SMALL_ITALIC_COMBO_FONT; }
	
	public static Font getLogicalComponentVerySmallFont() {return LOGICAL_COMPONENT_VERY_SMALL_FONT;}
	public static Font getLogicalComponentSmallFont() {return LOGICAL_COMPONENT_SMALL_FONT;}
	public static Font getLogicalComponentBoldSmallFont() {return LOGICAL_COMPONENT_BOLD_SMALL_FONT;}
	public static Font getLogicalComponentLargeFont() {return LOGICAL_COMPONENT_LARGE_FONT;}
	public static Font getLogicalComponentBoldLargeFont() {return LOGICAL_COMPONENT_LARGE_BOLD_FONT;}
	
	/**
	 * The constructor can use this field even though it is declared below, because instance field
	 * initialisers run before the constructor body.
	 */
	private final HarrisStratexTheme _theme = new HarrisStratexTheme();
	
	/**
	 * The theme must be current before Metal is installed, because Metal reads the current theme
	 * when it is installed; the decoration flags affect only frames and dialogs created
	 * afterwards.
	 */
	private void initialiseLookAndFeel()
	{
		setDefaultLookAndFeelDecorated(false);
		MetalLookAndFeel.setCurrentTheme(_theme);
		setMetalLookAndFeel();
		configureToolTips();
	}
	
	/**
		Set the default decoration of JFrames and JDialogs
	*/
	private void setDefaultLookAndFeelDecorated(boolean defaultLookAndFeelDecorated)
	{
			JFrame.setDefaultLookAndFeelDecorated(defaultLookAndFeelDecorated);
			JDialog.setDefaultLookAndFeelDecorated(defaultLookAndFeelDecorated);
	}
	
	private void configureToolTips()
	{
		// A dismiss delay of Integer.MAX_VALUE milliseconds keeps a tooltip up while the pointer
		// stays on the component; the first show and each reshow wait 400 ms.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		ToolTipManager.sharedInstance().setInitialDelay(400);
		ToolTipManager.sharedInstance().setReshowDelay(400);
	}
	
	private void setMetalLookAndFeel()
	{
		setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
	}

	private void setWindowsLookAndFeel()
	{
		setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	}

	private void setMotifLookAndFeel()
	{
		setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
	}
	
	/**
	 * Any failure, such as a missing or unsupported class, is printed and swallowed, and the
	 * earlier look and feel stays active.
	 */
	private void setLookAndFeel(String lookAndFeelClass)
	{
		try
		{
			UIManager.setLookAndFeel(lookAndFeelClass);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void setStandardEmptyBorder(JComponent component)
	{
		component.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
	}
	public static void setStandardTitledBorder(JComponent component, String title)
	{
		// The titled border is the outer layer; the inner empty border adds 6 pixels above and 12
		// on the left, bottom and right.
		component.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(title), 
		                                                       BorderFactory.createEmptyBorder(6, 12, 12, 12)));
	}
	
	/**
	 * Sets the window decoration style of the JDialog's root pane.
	 * The requested style is ignored; the style is always NONE.
	 * 
	 * @param window
	 *            the JDialog to be decorated
	 * @param preferredStyle
	 *            the requested decoration style (ignored)
	 */
	public static void decorateWindow(JDialog window, int preferredStyle)
	{
		preferredStyle = JRootPane.NONE;

		window.getRootPane().setWindowDecorationStyle(preferredStyle);
	}
	
	public static Font getTableHeadingFont() 	{ return TABLE_HEADING_FONT; }
	
	private static class HarrisStratexTheme extends DefaultMetalTheme
	{
		private final FontUIResource _font;
		
		/**
		 * Integer arithmetic: 24*3/2 is 36, and 65*3/2 is 195/2, which truncates to 97, so the
		 * colour is (36, 97, 170).
		 */
		private final ColorUIResource _primary1 = new ColorUIResource(24*3/2, 65 * 3/2, 170);
		private final ColorUIResource _primary2 = new ColorUIResource(130, 175, 228);
		private final ColorUIResource _primary3 = new ColorUIResource(172, 202, 237);
		private final ColorUIResource _primary4 = new ColorUIResource(236, 236, 236);
		private final ColorUIResource _secondary1 = new ColorUIResource(102, 102, 102);
		private final ColorUIResource _secondary2 = new ColorUIResource(153, 153, 153);
		private final ColorUIResource _secondary3 = new ColorUIResource(221, 221, 221);
		
		public HarrisStratexTheme()
		{
			// The six font getters below all return this one 12-point plain Dialog object.
			_font = new FontUIResource(Font.DIALOG, Font.PLAIN,12);
		}
		
		public String getName() { return "HarrisStratexMetal"; }
		protected ColorUIResource getBlack() {	return super.getBlack(); }
		protected ColorUIResource getWhite() {	return super.getWhite(); }
		protected ColorUIResource getPrimary1() {	return _primary1; }
		protected ColorUIResource getPrimary2() {	return _primary2; }
		protected ColorUIResource getPrimary3() {	return _primary3; }
		protected ColorUIResource getPrimary4() {	return _primary4; }
		protected ColorUIResource getSecondary1() {	return _secondary1; }
		protected ColorUIResource getSecondary2() {	return _secondary2; }
		protected ColorUIResource getSecondary3() {	return _secondary3; }
		
		public FontUIResource getControlTextFont() { return _font; }
		public FontUIResource getMenuTextFont() { return _font; }
		public FontUIResource getSubTextFont() { return _font; }
		public FontUIResource getSystemTextFont() { return _font; }
		public FontUIResource getUserTextFont() { return _font; }
		public FontUIResource getWindowTitleFont() { return _font; }
	}
		
	/**
	 * Caps green at 192 and keeps red and blue: for example, (238, 238, 238) becomes (238, 192,
	 * 238), while a colour whose green is already 192 or less keeps its channels; the new Color is
	 * opaque, so any alpha is dropped.
	 */
	public static void fakeifyBackground(JComponent component)
	{
		Color color = component.getBackground();
		component.setBackground(new Color(color.getRed(), Math.min(192, color.getGreen()), color.getBlue()));
	}
	
	public static TitledBorder createSubtleLineBorder(String title)
	{
		// Only a 1-pixel top line in SECONDARY_TWO is drawn, with the title in the 11-point small
		// font and TITLE_COLOR.
		return BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(1, 0, 0, 0,
				PortalLookAndFeel.getColor(PortalLookAndFeel.SECONDARY_TWO)),
				title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
				PortalLookAndFeel.getSmallUserTextFont(), TITLE_COLOR);
	}
	
		/**
		 * This method returns a normal looking border that can be attached to a
		 * component so that it looks like it is embedded inside a scroll pane.
		 * 
		 * @return Border A border that looks like the decoration around scroll panes.
		 */
		public static Border createFakeScrollPaneBorder()
		{
			// Draws black 1-pixel lines above and below only, with 6 pixels of padding inside on
			// every side.
			return BorderFactory.createCompoundBorder( BorderFactory.createMatteBorder(1,0,1,0, getColor(BLACK)),
																 BorderFactory.createEmptyBorder(6,6,6,6));
		}
		
		public static Color getErrorColor()
		{
			return getColor(ERROR);
		}
		
		/** Returns an html string in a colour to identify errors.
		 * @param valid Signals whether the field is valid. If false an error mark up is added
		 * @param val The text being displayed.
		 * @return An error coloured text otherwise the input text.
		 */
		public static String createErrorHtml(boolean valid, String val)
		{
			// Valid text comes back unchanged, with no HTML; invalid text is wrapped so Swing
			// renders it in the ERROR colour, for example x becomes <html><font
			// color='#cc0000'>x</font></html>.
			if (valid)
			{
				return val;
			}
			Color col = getErrorColor();
			return "<html><font color='#" + toPaddedHex(col) + "'>" + val + "</font></html>";
		}
		
		public static String toPaddedHex(Color col)
		{
			// getRGB packs alpha into the top byte, so (204, 0, 0) gives ffcc0000; adding six
			// leading zeros and then dropping unpadded.length() characters always leaves the last
			// six, so 000000ffcc0000 becomes cc0000 and a fully transparent blue, whose hex is ff,
			// becomes 0000ff.
			String unpadded = Integer.toHexString(col.getRGB());	
			String txt = "000000" + unpadded;
			return txt.substring(unpadded.length());
		}
}
