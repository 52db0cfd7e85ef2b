/*
 * Builds the About dialog on an installed copy that has no licence and reads its texts through
 * Gui.texts, checking that the program version, the running Java version and the working folder
 * appear and that the licence uninstall button is disabled.
 */
package Help;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.Gui;
import Support.TestInstall;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class CL_AboutDialogTest
{
	@Test
	void aboutShowsVersionJavaAndFolderAndNoUninstallWithoutLicence() throws Exception
	{
		TestInstall.installed();
		CL_AboutDialog dialog = new CL_AboutDialog();
		dialog.initialize();
		String texts = Gui.texts(dialog);

		assertTrue(texts.contains("Version 2026.0.0"), texts);
		assertTrue(texts.contains(System.getProperty("java.version")), texts);
		assertTrue(texts.contains(System.getProperty("user.dir")), texts);
		// orElseThrow fails the test if the button is missing, so an empty search cannot pass.
		assertFalse(Gui.find(dialog, JButton.class).stream().filter(b -> b.getText().equals("Désinstaller la licence")).findFirst().orElseThrow().isEnabled());
		dialog.dispose();
	}
}
