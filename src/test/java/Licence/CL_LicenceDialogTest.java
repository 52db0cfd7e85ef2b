/*
 * Runs CL_Application.start on an installed copy that has no licence and the language set to
 * English, then drives the licence dialog that opens, found by its 30 days demo text. Every window
 * is closed before and after each test, so one test's dialog cannot satisfy another's wait.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Parameters;

import Support.Gui;
import Support.TestInstall;

import java.awt.Window;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The licence dialog as CL_Application.start opens it, on an install without a licence.
 */
class CL_LicenceDialogTest
{
	@BeforeEach
	void install() throws Exception
	{
		Gui.closeAll();
		TestInstall.installed();
		CL_Parameters.set("LANG", "ENG");
	}

	@AfterEach
	void close()
	{
		Gui.closeAll();
	}

	@Test
	void theDemoButtonOpensTheMainWindow() throws Exception
	{
		new CL_Application().start();
		Gui.click(Gui.waitFor("30 days demo"), "days demo");

		// The main window is found by the SOFTWARE title, and the static m_controller must then be
		// showing.
		Gui.waitFor(CL_Application.SOFTWARE);
		assertTrue(CL_Application.m_controller.isShowing());
	}

	@Test
	void registrationIgnoresEmptyFieldsAndRefusesAWrongCode() throws Exception
	{
		new CL_Application().start();
		Window dialog = Gui.waitFor("30 days demo");
		// Saving with both fields empty neither shows the wrong-code message nor closes the
		// dialog; the one-second sleep gives any message time to appear before opened checks.
		Gui.click(dialog, "Save");
		Thread.sleep(1000);
		assertFalse(Gui.opened("Wrong licence code."));
		assertTrue(dialog.isShowing());

		List<JTextField> fields = Gui.find(dialog, JTextField.class);
		SwingUtilities.invokeAndWait(() ->
		{
			fields.get(0).setText("AE10-USER-NAME");
			// A name with a wrong code must bring up the refusal message and leave isLicenceOK
			// false.
			fields.get(1).setText("NOT-THE-CODE");
		});
		Gui.click(dialog, "Save");
		Gui.click(Gui.waitFor("Wrong licence code."), "OK");
		assertFalse(CL_RegistryUser.isLicenceOK);
	}

	@Test
	void aPirateBlockedInstallGetsItsMessage() throws Exception
	{
		// start runs on its own thread, so the blocked-install message it shows cannot hold up the
		// test while it waits to click OK.
		CL_Registry.blockPirate();
		new Thread(() -> new CL_Application().start()).start();

		Gui.click(Gui.waitFor("This installation is blocked."), "OK");
		// Once OK is clicked, the program still goes on to the licence dialog.
		Gui.waitFor("days demo");
	}
}
