/*
 * Opens the options dialog on its own, with no owner, picks English, Motif and a month-first date
 * format in its three combos, saves, and checks the three PARAMETERS values written.
 */
package Options;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Application.Model.CL_Parameters;

import Support.Gui;
import Support.TestInstall;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class CL_StyleLangDialogTest
{
	@Test
	void optionsSaveLanguageStyleAndDateFormat() throws Exception
	{
		TestInstall.installed();
		CL_StyleLangDialog dialog = new CL_StyleLangDialog(null);
		// setVisible goes through invokeLater so that a modal dialog would not block the test,
		// which then waits for the Format de date text.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		Gui.waitFor("Format de date");
		List<JComboBox> combos = Gui.find(dialog, JComboBox.class);
		SwingUtilities.invokeAndWait(() ->
		{
			combos.get(0).setSelectedItem("English");
			combos.get(1).setSelectedItem("Motif");
			combos.get(2).setSelectedItem("MM/dd/yyyy");
		});
		Gui.click(dialog, "Enregistrer");
		// The confirmation is matched on the start of its text only.
		Gui.click(Gui.waitFor("Options enregistr"), "OK");

		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("Motif", CL_Parameters.get("STYLE"));
		// Choosing MM/dd/yyyy stores DATEFORMAT_IS_FR as false.
		assertEquals("false", CL_Parameters.get("DATEFORMAT_IS_FR"));
		Gui.closeAll();
	}
}
