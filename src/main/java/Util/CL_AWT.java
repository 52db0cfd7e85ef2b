/*
 * Factory methods build the Swing pieces of the dialogs through three private helpers. size sets
 * the preferred size and returns the same component for chaining, label sets the font, and button
 * adds the size, the plain font and the listener. The public names carry the font (B for bold) and
 * the width, or width x height; without an x, the height is HEIGHT.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Builds the labels, fields, buttons and combos of the dialogs: fonts from CL_Constants, widths
 * (and heights) as the names say, each button with its listener added.
 */
public class CL_AWT implements CL_Constants
{
	/**
	 * Preferred height, in pixels, of every sized component whose factory name gives a width only.
	 */
	private static final int HEIGHT = 24;

	/**
	 * Generic in the component type, so the caller gets back the concrete JButton, JLabel,
	 * JTextField or JComboBox it passed in.
	 */
	private static <T extends JComponent> T size(T _component, int _width, int _height)
	{
		_component.setPreferredSize(new Dimension(_width, _height));
		return _component;
	}

	private static JLabel label(String _text, Font _font)
	{
		JLabel lbl = new JLabel(_text);
		lbl.setFont(_font);
		return lbl;
	}

	private static JButton button(ActionListener _listener, String _text, int _width, int _height)
	{
		JButton btn = size(new JButton(_text), _width, _height);
		btn.setFont(FONT_ARIAL_PLAIN_13);
		btn.addActionListener(_listener);
		return btn;
	}

	public static JLabel createLabel(String _text)       { return label(_text, FONT_ARIAL_PLAIN_13); }
	public static JLabel createLabelB(String _text)      { return label(_text, FONT_ARIAL_BOLD_13); }
	public static JLabel createLabelB24(String _text)    { return label(_text, FONT_ARIAL_BOLD_24); }
	/**
	 * createLabel has already set the font, so only the preferred size is added here.
	 */
	public static JLabel createLabel120(String _text)    { return size(createLabel(_text), 120, HEIGHT); }
	public static JLabel createLabel300(String _text)    { return size(createLabel(_text), 300, HEIGHT); }

	public static JTextField createTextField300L()
	{
		JTextField txt = size(new JTextField(), 300, HEIGHT);
		txt.setFont(FONT_ARIAL_PLAIN_13);
		txt.setHorizontalAlignment(JTextField.LEFT);
		return txt;
	}

	public static JTextField createTextField500x32()
	{
		JTextField txt = size(new JTextField(), 500, 32);
		txt.setFont(FONT_ARIAL_PLAIN_13);
		return txt;
	}

	public static JButton createButton120(ActionListener _listener, String _text)   { return button(_listener, _text, 120, HEIGHT); }
	public static JButton createButton200(ActionListener _listener, String _text)   { return button(_listener, _text, 200, HEIGHT); }
	public static JButton createButton300(ActionListener _listener, String _text)   { return button(_listener, _text, 300, HEIGHT); }
	public static JButton createButton32x32(ActionListener _listener, String _text) { return button(_listener, _text, 32, 32); }

	public static JComboBox<String> createCombo120()
	{
		// Starts with no items; the caller adds them later.
		return createCombo120(new String[0]);
	}

	public static JComboBox<String> createCombo120(String[] _items)
	{
		JComboBox<String> cbo = size(new JComboBox<String>(_items), 120, HEIGHT);
		cbo.setFont(FONT_ARIAL_PLAIN_13);
		return cbo;
	}
}
