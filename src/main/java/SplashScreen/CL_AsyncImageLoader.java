package SplashScreen;

import javax.swing.ImageIcon;

/**
 * Loads the splash image on its own thread, then sizes the splash screen to it and repaints.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splashScreen = null;
	private String          m_strPath      = null;

	public CL_AsyncImageLoader(CL_SplashScreen _splashScreen, String _path)
	{
		m_splashScreen = _splashScreen;
		m_strPath = _path;
	}

	@Override
	public void run()
	{
		// ImageIcon waits until the image is loaded.
		ImageIcon icon = new ImageIcon(m_strPath);
		CL_SplashScreen.splashImage = icon.getImage();
		CL_SplashScreen.imageLoaded = icon.getIconWidth() > 0;
		if (CL_SplashScreen.imageLoaded)
		{
			m_splashScreen.positionAtCenter(icon.getIconWidth(), icon.getIconHeight());
		}
		m_splashScreen.repaint();
	}
}
