/*
 * Paints a splash frame by drawing a shared static image and overlaying, in red and a large font,
 * the part of VERSION before its first dot. Other code must set splashImage and then imageLoaded;
 * until then paint draws nothing. Focus changes trigger a repaint, and positionAtCenter both sizes
 * and centres the frame.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants {
	private static final long serialVersionUID = -5734243938589578280L;
	/**
	 * Static, so every instance draws the same image.
	 */
	public static Image splashImage = null;
	public static boolean imageLoaded = false;

	public CL_SplashScreen() {
		myInit();
	}

	private void myInit() {
		this.setTitle("AnonymousEmail");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/"+"splashimage.gif"));
		this.setUndecorated(false);
		this.setResizable(false);
		
		this.addWindowFocusListener(new WindowFocusListener() {

			@Override
			public void windowGainedFocus(WindowEvent arg0) {
				repaint();
			}

			@Override
			public void windowLostFocus(WindowEvent arg0) {
				repaint();
			}
		});
	}

	/**
	 * Centres using the whole screen size; for example a 1920x1080 screen and a 600x400 splash
	 * give x = 660 and y = 340.
	 */
	public void positionAtCenter(int splashWidth, int splashHeight) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setBounds((screenSize.width - splashWidth) / 2,
				(screenSize.height - splashHeight) / 2, splashWidth,
				splashHeight);
	}

	@Override
	public void paint(Graphics g) {
		if (imageLoaded) {
			g.drawImage(splashImage, 0, 0, null);
			g.setColor(Color.RED);
			g.setFont(FONT_ARIAL_PLAIN_62);
			// For VERSION "3.2.1" this draws "3" at x 30, with its baseline 30 pixels below the
			// image's mid-height, so a 400-pixel-high image puts it at y 230.
			g.drawString(VERSION.substring(0, VERSION.indexOf(".")), 30, (splashImage.getHeight(null)/2)+20+10);			
		}
	}

	@Override
	public void update(Graphics g) {
		this.paint(g);
	}
}
