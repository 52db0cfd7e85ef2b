/*
 * Drives CL_Application.initialize on temporary install folders made by TestInstall and checks
 * what it leaves behind: the XMLNEW update folder merged into XML and then removed, live values
 * carried over by name, the look and feel chosen by STYLE, and the first start's language dialog.
 * Every test begins with fresh or installed, so it gets its own folder copy and a cleared
 * Preferences root. The AfterEach hook disposes every window, so dialogs left open by one start
 * cannot satisfy the next test's Gui.waitFor. The splash screen test builds the screen and its
 * image loader itself rather than going through initialize.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Licences;
import Application.Model.CL_MailServers;
import Application.Model.CL_Parameters;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Support.Gui;
import Support.TestInstall;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The start in this JVM, up to the dialogs it leaves open: install and update, style, splash
 * screen and the first start's language.
 */
class CL_ApplicationTest
{
	@AfterEach
	void close()
	{
		// initialize can leave the language or licence dialog showing, so every window is disposed
		// and Gui's list of opened windows is cleared.
		Gui.closeAll();
	}

	@Test
	void firstStartMovesTheUpdateFolderIntoXml() throws Exception
	{
		// fresh leaves the shipped files under XMLNEW, which is how a first start looks to
		// initialize.
		Path dir = TestInstall.fresh();
		new CL_Application().initialize();

		assertFalse(Files.exists(dir.resolve("XMLNEW")));
		for (String file : new String[] {"PARAMETERS.XML", "LICENCE.XML", "LANGUAGES.XML", "MAILSERVERS.XML"})
		{
			assertTrue(Files.exists(dir.resolve("XML").resolve(file)), file);
		}
		// The shipped list is empty, so the placeholder server is added.
		assertEquals(1, CL_MailServers.selectAllRecords().size());
		assertEquals("mail.server.fr", CL_MailServers.selectAllRecords().get(0).getServer());
		// A first start stamps AUTOMATICDOWNLOAD with the current day as eight digits: year,
		// month, then day.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), CL_Parameters.get("AUTOMATICDOWNLOAD"));
	}

	@Test
	void updateKeepsTheOldValuesUnderTheNewNamesAndTheLiveFiles() throws Exception
	{
		// installed gives XML files as they stand after a first start; the live values set next
		// are what the update must keep or drop.
		Path dir = TestInstall.installed();
		CL_Parameters.set("LANG", "ENG");
		// OLDNAME exists only in the live file, so the merge must drop it, while
		// PARAMETERS.XML.BAK still holds it.
		CL_Parameters.set("OLDNAME", "dropped");
		CL_Licences.set("CRYPTO_C", "kept");
		// Rebuilding XMLNEW from the shipped update files puts a new release on top of the live
		// install.
		Files.createDirectories(dir.resolve("XMLNEW"));
		for (String file : new String[] {"PARAMETERS.XML", "LICENCE.XML", "LANGUAGES.XML", "MAILSERVERS.XML"})
		{
			Files.copy(Paths.get("src/main/install/XMLNEW", file), dir.resolve("XMLNEW").resolve(file));
		}
		Path newParameters = dir.resolve("XMLNEW/PARAMETERS.XML");
		// NEWNAME is appended just before the closing tag, so the update file holds a name the
		// live file lacks and the test can check that it takes the update's value.
		Files.writeString(newParameters, Files.readString(newParameters).replace("</PARAMETERS>", "<PARAMETER NAME=\"NEWNAME\" VALUE=\"new\"/></PARAMETERS>"));

		new CL_Application().initialize();

		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("new", CL_Parameters.get("NEWNAME"));
		assertNull(CL_Parameters.get("OLDNAME"));
		// The previous live file is kept as a .BAK copy, which is the only place OLDNAME survives.
		assertTrue(Files.readString(dir.resolve("XML/PARAMETERS.XML.BAK")).contains("OLDNAME"));
		assertEquals("kept", CL_Licences.get("CRYPTO_C"));
		// The live mail server list is empty after installed, and it is kept as it is, with no
		// placeholder server added.
		assertEquals(0, CL_MailServers.selectAllRecords().size());
		assertFalse(Files.exists(dir.resolve("XMLNEW")));
	}

	@Test
	void styleSetsTheLookAndFeel() throws Exception
	{
		Path dir = TestInstall.fresh();
		// preset rewrites the value in XMLNEW/PARAMETERS.XML, so STYLE reaches the live file
		// through the first start's move before initialize applies it.
		TestInstall.preset(dir, "STYLE", "Motif");
		new CL_Application().initialize();

		assertEquals("com.sun.java.swing.plaf.motif.MotifLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	void splashScreenTakesTheSizeOfItsImage() throws Exception
	{
		TestInstall.fresh();
		CL_SplashScreen splashScreen = new CL_SplashScreen();
		splashScreen.setUndecorated(true);
		// The window starts at 1 by 1; the assertion below expects the loader to resize it to the
		// image's 400 by 250.
		splashScreen.positionAtCenter(1, 1);
		splashScreen.setVisible(true);
		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen, CL_Path.getDefault() + "Images/splashimage.gif");
		loader.start();
		// join waits at most 10 s for the loader thread, so a slow load leaves imageLoaded false
		// and fails the test instead of hanging it.
		loader.join(10000);

		assertTrue(CL_SplashScreen.imageLoaded);
		assertEquals(new Dimension(400, 250), splashScreen.getSize());
	}

	@Test
	void firstStartSavesTheChosenLanguageThenStarts() throws Exception
	{
		TestInstall.fresh();
		new CL_Application().initialize();
		// On a fresh install, initialize opens the language dialog, titled in French.
		Window dialog = Gui.waitFor("Choix de la langue");
		// The combo is changed through invokeAndWait, so the selection is in place before the save
		// click is queued on the same event thread.
		SwingUtilities.invokeAndWait(() -> Gui.find(dialog, JComboBox.class).get(0).setSelectedItem("English"));
		Gui.click(dialog, "Enregistrer");

		// After saving, the next window to appear is the licence dialog, and the test waits for it
		// by its English text.
		Gui.waitFor("30 days demo");
		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
	}
}
