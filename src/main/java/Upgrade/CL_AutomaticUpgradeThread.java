/*
 * Checks for a newer release on its own thread, which starts itself in the constructor. It
 * downloads a version file to PATH_UPGRADE. When CL_UpgradeSoftwares finds it higher than VERSION,
 * it asks the user to confirm, then downloads the Windows installer or the install jar, depending
 * on os.name, with a progress dialog. It records the new version under AUTOMATICVERSION and opens
 * the file through the desktop, exiting the program if that succeeds. Otherwise it shows an error
 * naming the local path. If the version file cannot be fetched, nothing is shown.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants {
	
	/**
	 * When true, the "no newer version" message is not shown, so only checks started by the user
	 * report it.
	 */
	boolean isAutomatic = false;

	/**
	 * Each URL field calls getRandomServer on its own, so the Windows and other URLs may name
	 * different hosts.
	 */
	String URL_AUTO_UPGRADE_WIN   = new StringBuilder("https://").append(CL_Servers.getRandomServer()).append("/DOWNLOADS/").append("AnonymousEmail".toLowerCase()).append("_win32_setup.exe").toString();
	/**
	 * Downloads are saved in an "Upgrade/" folder under the default path.
	 */
	String PATH_AUTO_UPGRADE_WIN  = new StringBuilder(CL_Path.getDefault()).append("Upgrade/").append("AnonymousEmail".toLowerCase()).append("_win32_setup.exe").toString();	
	String URL_AUTO_UPGRADE_OTHER = new StringBuilder("https://").append(CL_Servers.getRandomServer()).append("/DOWNLOADS/java_").append("AnonymousEmail".toLowerCase()).append("_install.jar").toString();
	String PATH_AUTO_UPGRADE_OTHER= new StringBuilder(CL_Path.getDefault()).append("Upgrade/").append("java_").append("AnonymousEmail".toLowerCase()).append("_install.jar").toString();

	
	public CL_AutomaticUpgradeThread(boolean _isAutomatic) {
		isAutomatic = _isAutomatic;
		// Field initialisers run before this body, so the URLs and paths are set when the thread
		// starts; creating an instance is enough to begin the check.
		start();
	}
	
	@Override
	public void run() {
		if (CL_HTTPGetFile.getFile("https://www.softwarevendor.example/UPGRADE/anonymousemail.txt",  PATH_UPGRADE)) {
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, VERSION)) {
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_Translations.translateByID(64,CL_Application.m_sLang),  "AnonymousEmail"+" "+CL_UpgradeSoftwares.VERSIONUPGRADE,
						JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION) {
					// An os.name containing "win", in any case, picks the Windows installer; every
					// other system gets the jar.
					if (System.getProperty("os.name").toLowerCase().contains("win")) {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN)) {
							// The new version is recorded before the open is tried, so it stays
							// recorded even if opening fails.
							CL_Parameters.set("AUTOMATICVERSION",  CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_WIN));
										// The program exits only after open returns normally.
										System.exit(0);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							// Reached only when opening is unsupported or threw, so the user is
							// shown where the downloaded file is.
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(110,CL_Application.m_sLang)+" "+PATH_AUTO_UPGRADE_WIN), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);
						} 
					} else {
						if (CL_HTTPGetFileWithProgress.getFile(URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER)) {
							CL_Parameters.set("AUTOMATICVERSION",  CL_UpgradeSoftwares.VERSIONUPGRADE);
							try {
								if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
									try {
										Desktop.getDesktop().open(new File(PATH_AUTO_UPGRADE_OTHER));
										System.exit(0);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
							} catch (Exception ex) {
								ex.printStackTrace();
							}
							CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(110,CL_Application.m_sLang)+" "+PATH_AUTO_UPGRADE_OTHER), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);
						} 
					}
				}
			} else {
				// Reached when the downloaded version is not higher.
				if (!isAutomatic) {
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(66,CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);
				}
			}
		}	
	}
}
