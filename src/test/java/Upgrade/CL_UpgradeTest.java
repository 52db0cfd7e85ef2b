/*
 * Tests the upgrade search against a VendorServer process that serves a temporary folder holding
 * UPGRADE/anonymousemail.txt, with the offered version, and an installer jar under DOWNLOADS. The
 * automatic search at start runs in a child JVM through Child and AppProbe, the menu search runs
 * in this JVM, and the version comparison is called directly. The served folder is shared by the
 * whole class, so each test that needs the version file writes it first.
 */
package Upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.Model.CL_Parameters;

import Support.Child;
import Support.Gui;
import Support.TestInstall;
import Support.VendorStub;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The upgrade search through the stand-in server, which serves the upgrade text and installer.
 */
class CL_UpgradeTest
{
	private static Path m_served = null;

	@BeforeAll
	static void startStub() throws Exception
	{
		m_served = Files.createTempDirectory("served");
		Files.createDirectories(m_served.resolve("UPGRADE"));
		Files.createDirectories(m_served.resolve("DOWNLOADS"));
		Files.writeString(m_served.resolve("DOWNLOADS/java_anonymousemail_install.jar"), "installer");
		VendorStub.start(m_served);
	}

	@AfterAll
	static void stopStub() throws Exception
	{
		VendorStub.stop();
	}

	@Test
	void aStartThirtyDaysAfterTheLastSearchOffersAndDownloadsTheNewVersion() throws Exception
	{
		Files.writeString(m_served.resolve("UPGRADE/anonymousemail.txt"), "2026.1.0\n");
		Path dir = TestInstall.fresh();
		// AUTOMATICDOWNLOAD is set far enough back that the thirty days since the last search have
		// passed, so this start searches.
		TestInstall.preset(dir, "AUTOMATICDOWNLOAD", "20260101");
		// FIRSTSTART false and LANG ENG make the child show the English texts that the run and the
		// assertions look for.
		TestInstall.preset(dir, "FIRSTSTART", "false");
		TestInstall.preset(dir, "LANG", "ENG");
		Path installer = dir.resolve("Upgrade/java_anonymousemail_install.jar");
		// Nothing here opens the installer, so the program says so and goes on: end it there.
		Child child = Child.run(dir, "The installer could not be opened", 60, "Yes");

		assertTrue(child.output.contains("A new version is available."), child.output);
		// AppProbe's Yes click accepts the offer, so the installer served from DOWNLOADS is saved
		// under Upgrade/.
		assertEquals("installer", Files.readString(installer));
		String parameters = Files.readString(dir.resolve("XML/PARAMETERS.XML"));
		// The search stores the offered version and the current day, so the next start waits
		// another thirty days.
		assertTrue(parameters.contains("NAME=\"AUTOMATICVERSION\" VALUE=\"2026.1.0\""), parameters);
		assertTrue(parameters.contains("NAME=\"AUTOMATICDOWNLOAD\" VALUE=\"" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\""), parameters);
	}

	@Test
	void theMenuSearchSaysThereIsNoNewerVersion() throws Exception
	{
		Files.writeString(m_served.resolve("UPGRADE/anonymousemail.txt"), "2026.0.0\n");
		TestInstall.installed();
		CL_Parameters.set("LANG", "ENG");
		// The static language is set as well as the parameter, since no start runs in this test.
		Application.CL_Application.m_sLang = "ENG";
		// Passing false starts the search that ends in the no-newer-version message, because the
		// served 2026.0.0 is the version this program reports.
		new CL_AutomaticUpgradeThread(false);

		Gui.click(Gui.waitFor("No newer version is available."), "OK");
	}

	@Test
	void versionsCompareNumberByNumber() throws Exception
	{
		Path text = Files.createTempFile("upgrade", ".txt");
		Files.writeString(text, "2026.10.0\n");
		// Versions compare number by number, so 10 beats 9 where a text comparison would not; the
		// version read from the file is kept in VERSIONUPGRADE.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(text.toString(), "2026.9.1"));
		assertEquals("2026.10.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(text.toString(), "2026.10.0"));
		// An equal version and a higher installed first number both give false.
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(text.toString(), "2027.0"));
	}
}
