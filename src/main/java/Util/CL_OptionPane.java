package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message and confirmation boxes of the program, on top of their parent window.
 */
public class CL_OptionPane
{
	public static void showMessageDialog(Component _parent, Object _message, String _title, int _messageType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _title, _messageType);
	}

	public static int showConfirmDialog(Component _parent, Object _message, String _title, int _optionType)
	{
		return JOptionPane.showConfirmDialog(_parent, _message, _title, _optionType);
	}
}
