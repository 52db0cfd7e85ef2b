/*
 * Lets the user pick a language before the application starts: the combo lists the countries from
 * CL_Languages, preselected from the LANG parameter. Save stores the chosen language code, sets
 * FIRSTSTART to false, hides the dialog and calls start on the application passed in, while
 * closing the window ends the process. The combo index is used directly as a language ID in both
 * directions, so the selectAll order must match the IDs.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;

	/**
	 * Application started once a language has been saved.
	 */
	private CL_Application m_application = null;
	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;

	public CL_StartLangDialog(CL_Application _application)
	{
		super();
		setTitle(CL_Translations.translateByID(57, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		setFont(FONT_ARIAL_PLAIN_13);
		m_application = _application;

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));

		m_cboLang = CL_AWT.createCombo120();
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		// Items are added in selectAll order, so item i is taken to be the language with ID i.
		for(int i = 0; i < al.size(); i++)
		{
			m_cboLang.addItem(al.get(i).getCountry());
		}

		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(12, CL_Application.m_sLang)));
		pnlDatas.add(m_cboLang);

		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));

		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);		
		
		// Must follow filling the combo, since it selects by index.
		restoreParameters();


		addWindowListener( new WindowHandler() );

		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		// Built hidden; the caller decides when to show it.
		setVisible(false);
	}


	/**
	 * WindowHandler - define window handling.
	 */
	class WindowHandler extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			// Closing without saving ends the process rather than continuing without a saved
			// language.
			System.exit(0);
		}
	}
	
	
	/**
	 * Restore parameters.
	 */
	private void restoreParameters()
	{
		// Maps the stored code to a language and uses that language's ID as the combo index.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}	
	
	
	/**
	 * Save panel parameters.
	 */
	private void saveParameters()
	{
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("FIRSTSTART", "false");
	}


	/**
	 * {inheritDoc}.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if(source == m_btnSave)
		{
			saveParameters();
			setVisible(false);
			// Saving and hiding come before start, so the new LANG is already stored when start
			// runs.
			m_application.start();
		}
	}
}
