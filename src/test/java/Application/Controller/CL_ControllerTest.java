/*
 * Opens the main window through CL_Controller with the two RalroRix switches set in PARAMETERS,
 * then works its first menu the way a user would: items are clicked by index, dialogs are found by
 * title through Gui, and text is typed on the event thread. One VendorServer process is started
 * for the whole class and answers the instruction requests, so after a run the window's text is
 * whatever that process returns. Each test gets a new install and no open windows before it
 * starts, because a leftover dialog would match Gui.waitFor.
 */
package Application.Controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Parameters;

import Support.Gui;
import Support.TestInstall;
import Support.VendorStub;

import java.awt.Window;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The main window, its menu, the RalroRix options and the RalroRix instruction sent to the AI
 * address of the stand-in server.
 */
class CL_ControllerTest
{
	/**
	 * Set by open and used by the menu and instruction helpers, so open must run first in each
	 * test.
	 */
	private CL_Controller m_controller = null;

	@BeforeAll
	static void startStub() throws Exception
	{
		VendorStub.start(Files.createTempDirectory("served"));
	}

	@AfterAll
	static void stopStub() throws Exception
	{
		VendorStub.stop();
	}

	@BeforeEach
	void install() throws Exception
	{
		Gui.closeAll();
		TestInstall.installed();
	}

	@AfterEach
	void close()
	{
		Gui.closeAll();
	}

	/**
	 * Both switches are stored before the controller is created, so its initialize already sees
	 * them.
	 */
	private void open(String _ai, String _translate) throws Exception
	{
		CL_Parameters.set("RALRORIX_AI", _ai);
		CL_Parameters.set("RALRORIX_TRANSLATE", _translate);
		m_controller = new CL_Controller(new CL_Application());
		m_controller.initialize();
	}

	private void menu(int _item)
	{
		// invokeLater is used because a dialog opened modally would otherwise block this thread
		// until it closed; callers then poll with Gui.waitFor.
		SwingUtilities.invokeLater(() -> m_controller.getJMenuBar().getMenu(0).getItem(_item).doClick());
	}

	/** Types the instruction and the text, and runs the instruction; returns the window's text. */
	private JTextArea runInstruction(String _instruction, String _text) throws Exception
	{
		// The first JTextArea in the main window holds the text the instruction works on, and it
		// is also where the result is written.
		JTextArea area = Gui.find(m_controller, JTextArea.class).get(0);
		SwingUtilities.invokeAndWait(() -> area.setText(_text));
		// Item 1 is the Instruction RalroRix entry, as the title list in
		// eachMenuItemOpensItsDialog shows.
		menu(1);
		Window dialog = Gui.waitFor("Instruction RalroRix");
		SwingUtilities.invokeAndWait(() -> Gui.find(dialog, JTextField.class).get(0).setText(_instruction));
		// The dialog's first button runs the instruction; invokeLater lets the caller return and
		// poll the area while the request is in flight.
		SwingUtilities.invokeLater(() -> Gui.find(dialog, JButton.class).get(0).doClick());
		return area;
	}

	private void waitForText(JTextArea _area, String _text) throws InterruptedException
	{
		// Polls at most 100 times, 100 ms apart, which is about 10 s, then asserts, so a timeout
		// reports the text actually shown.
		for (int i = 0; i < 100 && !_area.getText().equals(_text); i++) Thread.sleep(100);
		assertEquals(_text, _area.getText());
	}

	@Test
	void eachMenuItemOpensItsDialog() throws Exception
	{
		open("false", "false");
		JMenu menu = m_controller.getJMenuBar().getMenu(0);
		// Five items are expected, but only four titles are checked below, so the fifth item is
		// never opened here.
		assertEquals(5, menu.getItemCount());

		String[] titles = {"Options", "Instruction RalroRix", "Options RalroRix", "À propos"};
		for (int i = 0; i < titles.length; i++)
		{
			menu(i);
			// Gui.texts puts " | " after each title, so matching "Options | " cannot hit "Options
			// RalroRix | ".
			Window dialog = Gui.waitFor(titles[i] + " | ");
			// Each dialog is hidden before the next item is clicked, so waitFor, which only looks
			// at showing windows, matches only the newly opened one.
			SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		}
		// Neither switch is on: the instruction field is off, and running it opens the options.
		assertFalse(Gui.find(m_controller.getAITXTDialog(), JTextField.class).get(0).isEnabled());
		menu(1);
		Window dialog = Gui.waitFor("Instruction RalroRix");
		SwingUtilities.invokeLater(() -> Gui.find(dialog, JButton.class).get(0).doClick());
		// With both switches off, running the instruction opens the RalroRix options instead of
		// sending anything.
		Gui.waitFor("Options RalroRix | ");
	}

	@Test
	void ralroRixOptionsAreSavedAndEnableTheInstruction() throws Exception
	{
		open("false", "false");
		menu(2);
		Window dialog = Gui.waitFor("Options RalroRix");
		// Checkbox 1 is the translate switch, as the saved values below show: RALRORIX_AI stays
		// false and RALRORIX_TRANSLATE becomes true.
		SwingUtilities.invokeAndWait(() -> Gui.find(dialog, JCheckBox.class).get(1).setSelected(true));
		Gui.click(dialog, "Enregistrer");
		// Waits at most 5 s for the dialog to close after saving, so the values are read after the
		// save has run.
		for (int i = 0; i < 50 && dialog.isShowing(); i++) Thread.sleep(100);

		assertEquals("false", CL_Parameters.get("RALRORIX_AI"));
		assertEquals("true", CL_Parameters.get("RALRORIX_TRANSLATE"));
		// Turning one switch on enables the instruction field in the dialog the controller already
		// holds, without rebuilding the main window.
		assertTrue(Gui.find(m_controller.getAITXTDialog(), JTextField.class).get(0).isEnabled());
	}

	@Test
	void theInstructionReachesTheAiAddressInEachMode() throws Exception
	{
		open("true", "false");
		// In AI mode the area ends up holding the process's reply: AI (FRA) summarise, a newline,
		// then the original Bonjour.
		waitForText(runInstruction("summarise", "Bonjour"), "AI (FRA) summarise\nBonjour");
		// A run also stores the instruction as TXT_INSTRUCTION_AI.
		assertEquals("summarise", CL_Parameters.get("TXT_INSTRUCTION_AI"));
		// Closing every window first keeps the first controller's windows from matching while the
		// second mode runs.
		Gui.closeAll();

		open("false", "true");
		waitForText(runInstruction("into English", "Bonjour"), "TRANSLATE (FRA) into English\nBonjour");
	}

	@Test
	void anUnreachableAiAddressIsSaid() throws Exception
	{
		// Stopping the server process makes the AI address unreachable for this test; it is
		// started again at the end so the AfterAll stop finds a process.
		VendorStub.stop();
		open("true", "false");
		JTextArea area = runInstruction("summarise", "Bonjour");

		Gui.click(Gui.waitFor("L'adresse de l'IA est injoignable."), "OK");
		// After the error the area still holds the typed text.
		assertEquals("Bonjour", area.getText());
		VendorStub.start(Files.createTempDirectory("served"));
	}
}
