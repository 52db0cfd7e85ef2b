/*
 * Builds the main window: a menu whose items each show a translated text ID, and a wrapping text
 * area. The constructor creates the RalroRix options dialog and the instruction dialog once and
 * keeps them, and their getters let each dialog reach the other through this controller. aiApply
 * reads both dialogs and the text area, posts them to the server and replaces the text with the
 * answer. actionPerformed tells the menu items apart by identity and opens the matching dialog.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Options.CL_StyleLangDialog;

import RalroRix.CL_AITXTDialog;
import RalroRix.CL_RalroRixOptionsDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The main window: the text that the RalroRix instruction works on, and a menu for the options,
 * the RalroRix instruction and options, About and the upgrade search. Closing it ends the program.
 */
public class CL_Controller extends JFrame implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the text that aiApply sends, and receives the server's answer in its place.
	 */
	private JTextArea                m_txtArea               = null;
	private JMenuItem                m_mniOptions            = null;
	private JMenuItem                m_mniInstructionAI      = null;
	private JMenuItem                m_mniRalroRixOptions    = null;
	private JMenuItem                m_mniAbout              = null;
	private JMenuItem                m_mniUpgrade            = null;
	/**
	 * Built once in the constructor and reused, so its check boxes keep their state between
	 * openings; aiApply reads it at each call.
	 */
	private CL_RalroRixOptionsDialog m_ralroRixOptionsDialog = null;
	private CL_AITXTDialog           m_aiTXTDialog           = null;

	public CL_Controller(CL_Application _application)
	{
		setTitle(SOFTWARE);
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		setDefaultCloseOperation(EXIT_ON_CLOSE);

		// CL_Translations gives "" for an ID missing from the file, so a missing text leaves the
		// menu or item label empty.
		JMenu mnu = new JMenu(CL_Translations.translateByID(106, CL_Application.m_sLang));
		mnu.add(m_mniOptions         = menuItem(11));
		mnu.add(m_mniInstructionAI   = menuItem(103));
		mnu.add(m_mniRalroRixOptions = menuItem(104));
		mnu.add(m_mniAbout           = menuItem(10));
		mnu.add(m_mniUpgrade         = menuItem(105));
		JMenuBar mnb = new JMenuBar();
		mnb.add(mnu);
		setJMenuBar(mnb);

		m_txtArea = new JTextArea();
		m_txtArea.setFont(FONT_ARIAL_PLAIN_13);
		m_txtArea.setLineWrap(true);
		JScrollPane scroll = new JScrollPane(m_txtArea);
		scroll.setPreferredSize(new Dimension(600, 400));
		getContentPane().add(scroll);

		// The instruction dialog asks the options dialog at its construction, so this comes first.
		m_ralroRixOptionsDialog = new CL_RalroRixOptionsDialog(this);
		m_aiTXTDialog = new CL_AITXTDialog(this);

		pack();
		setLocationRelativeTo(null);
	}

	/**
	 * Makes a translated menu item with this window as its listener, so every item's click arrives
	 * in actionPerformed.
	 */
	private JMenuItem menuItem(int _id)
	{
		JMenuItem mni = new JMenuItem(CL_Translations.translateByID(_id, CL_Application.m_sLang));
		mni.setFont(FONT_ARIAL_PLAIN_13);
		mni.addActionListener(this);
		return mni;
	}

	public void initialize()
	{
		setVisible(true);
	}

	public CL_RalroRixOptionsDialog getRalroRixOptionsDialog()
	{
		return m_ralroRixOptionsDialog;
	}

	public CL_AITXTDialog getAITXTDialog()
	{
		return m_aiTXTDialog;
	}

	/**
	 * Sends the mode (AI or TRANSLATE), the instruction and the window's text to URL_TRANSLATE in
	 * the program's language, and puts the answer in place of the text.
	 */
	public void aiApply()
	{
		// The mode is AI when the AI box is checked and TRANSLATE otherwise, even when neither box
		// is checked; the instruction and text are URL-encoded as UTF-8 so that an & or = inside
		// them cannot split the form fields.
		String sBody = "MODE=" + (m_ralroRixOptionsDialog.isAI() ? "AI" : "TRANSLATE")
			+ "&INSTRUCTION=" + URLEncoder.encode(m_aiTXTDialog.getInstructionAI(), StandardCharsets.UTF_8)
			+ "&TEXT="        + URLEncoder.encode(m_txtArea.getText(), StandardCharsets.UTF_8);
		try
		{
			// The program's language code is appended to URL_TRANSLATE; setDoOutput makes the
			// connection send the body, which for HTTP is a POST.
			URLConnection conn = new URL(URL_TRANSLATE + CL_Application.m_sLang).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = conn.getOutputStream())
			{
				out.write(sBody.getBytes(StandardCharsets.UTF_8));
			}
			// The answer is read only after the whole body has been written and its stream closed;
			// the text area changes only when both steps succeed.
			try (InputStream in = conn.getInputStream())
			{
				m_txtArea.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		}
		catch (IOException e)
		{
			// On any IOException, whether connecting, sending or reading, an error box with text
			// 107 is shown and the text stays as it was.
			CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(107, CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == m_mniOptions)
		{
			// A new options dialog is built on each click, unlike the two RalroRix dialogs, which
			// are reused.
			new CL_StyleLangDialog(this).setVisible(true);
		}
		else if (source == m_mniInstructionAI)
		{
			m_aiTXTDialog.setLocationRelativeTo(this);
			m_aiTXTDialog.setVisible(true);
		}
		else if (source == m_mniRalroRixOptions)
		{
			m_ralroRixOptionsDialog.setLocationRelativeTo(this);
			m_ralroRixOptionsDialog.setVisible(true);
		}
		else if (source == m_mniAbout)
		{
			CL_AboutDialog aboutDialog = new CL_AboutDialog();
			aboutDialog.initialize();
			aboutDialog.setVisible(true);
		}
		else if (source == m_mniUpgrade)
		{
			// The upgrade thread is only constructed here, and no reference to it is kept.
			new CL_AutomaticUpgradeThread(false);
		}
	}
}
