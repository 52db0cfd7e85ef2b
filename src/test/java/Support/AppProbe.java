package Support;

import Application.CL_Application;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * Starts the program in a child JVM as its main does, printing each window that opens with its
 * texts, and clicking the buttons named in -Dprobe.click (comma-separated) where they appear.
 */
public class AppProbe
{
	public static void main(String[] args)
	{
		String[] clicks = System.getProperty("probe.click", "").split(",");
		Toolkit.getDefaultToolkit().addAWTEventListener(e ->
		{
			if (e.getID() != WindowEvent.WINDOW_OPENED) return;
			Window w = ((WindowEvent) e).getWindow();
			System.out.println("WINDOW " + Gui.texts(w));
			for (String click : clicks)
			{
				if (!click.isEmpty()) Gui.click(w, click);
			}
		}, AWTEvent.WINDOW_EVENT_MASK);
		CL_Application.main(args);
	}
}
