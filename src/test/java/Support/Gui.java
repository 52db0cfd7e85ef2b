package Support;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Looks at the program's windows as a person would: their titles and texts, and their buttons.
 */
public class Gui
{
	private static final List<Window> OPENED = Collections.synchronizedList(new ArrayList<Window>());

	static
	{
		Toolkit.getDefaultToolkit().addAWTEventListener(e ->
		{
			if (e.getID() == WindowEvent.WINDOW_OPENED) OPENED.add(((WindowEvent) e).getWindow());
		}, AWTEvent.WINDOW_EVENT_MASK);
	}

	/** The title and every text of a window, or of a part of one. */
	public static String texts(Component _c)
	{
		StringBuilder sb = new StringBuilder();
		if (_c instanceof Frame)          sb.append(((Frame) _c).getTitle()).append(" | ");
		if (_c instanceof Dialog)         sb.append(((Dialog) _c).getTitle()).append(" | ");
		if (_c instanceof JLabel)         sb.append(((JLabel) _c).getText()).append(" | ");
		if (_c instanceof AbstractButton) sb.append(((AbstractButton) _c).getText()).append(" | ");
		if (_c instanceof JTextComponent) sb.append(((JTextComponent) _c).getText()).append(" | ");
		if (_c instanceof Container)
		{
			for (Component child : ((Container) _c).getComponents()) sb.append(texts(child));
		}
		return sb.toString();
	}

	public static <T> List<T> find(Component _c, Class<T> _type)
	{
		List<T> found = new ArrayList<T>();
		if (_type.isInstance(_c)) found.add(_type.cast(_c));
		if (_c instanceof Container)
		{
			for (Component child : ((Container) _c).getComponents()) found.addAll(find(child, _type));
		}
		return found;
	}

	/** Whether a window holding the text has been opened since the last closeAll. */
	public static boolean opened(String _text)
	{
		synchronized (OPENED)
		{
			return OPENED.stream().anyMatch(w -> texts(w).contains(_text));
		}
	}

	/** Waits up to 30 s for a showing window that holds the text. */
	public static Window waitFor(String _text) throws InterruptedException
	{
		for (int i = 0; i < 300; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w.isShowing() && texts(w).contains(_text)) return w;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no window shows '" + _text + "'");
	}

	/** Clicks, on the event thread, the first button of the window whose text holds _text. */
	public static boolean click(Window _w, String _text)
	{
		for (AbstractButton b : find(_w, AbstractButton.class))
		{
			if (b.getText() != null && b.getText().contains(_text))
			{
				SwingUtilities.invokeLater(b::doClick);
				return true;
			}
		}
		return false;
	}

	public static void closeAll()
	{
		for (Window w : Window.getWindows()) w.dispose();
		OPENED.clear();
	}
}
