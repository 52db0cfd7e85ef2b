/*
 * Shows two check boxes, AI and translate, and a Save button in a modal dialog. The boxes are
 * loaded from PARAMETERS.XML once, at construction; Save writes both back and enables the
 * instruction field of the controller's CL_AITXTDialog when either box is checked. isAI and
 * isTranslate read the boxes directly, and CL_Controller.aiApply uses isAI to choose its mode.
 */
package RalroRix;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The RalroRix switches, AI and translate, kept in PARAMETERS.XML. Either one enables the
 * instruction field of CL_AITXTDialog.
 */
public class CL_RalroRixOptionsDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	private CL_Controller m_controller   = null;
	private JCheckBox     m_chkAI        = null;
	private JCheckBox     m_chkTranslate = null;
	private JButton       m_btnSave      = null;

	public CL_RalroRixOptionsDialog(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(104, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/ai.png"));
		setModal(true);
		// Kept for Save, which reaches the instruction dialog through it; the controller builds
		// that dialog after this one, so it is only asked for later.
		m_controller = _controller;

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(2, 1, 3, 3));
		pnlDatas.add(m_chkAI = new JCheckBox(CL_Translations.translateByID(108, CL_Application.m_sLang)));
		pnlDatas.add(m_chkTranslate = new JCheckBox(CL_Translations.translateByID(109, CL_Application.m_sLang)));
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel pnlSouth = new JPanel();
		pnlSouth.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
		getContentPane().add(pnlSouth, BorderLayout.SOUTH);

		restoreParameters();
		pack();
		setResizable(false);
		setVisible(false);
	}

	private void restoreParameters()
	{
		// CL_Parameters.get gives null for an absent name, and parseBoolean gives false for null,
		// so a missing setting leaves its box unchecked.
		m_chkAI.setSelected(Boolean.parseBoolean(CL_Parameters.get("RALRORIX_AI")));
		m_chkTranslate.setSelected(Boolean.parseBoolean(CL_Parameters.get("RALRORIX_TRANSLATE")));
	}

	private void updateParameters()
	{
		CL_Parameters.set("RALRORIX_AI", String.valueOf(isAI()));
		CL_Parameters.set("RALRORIX_TRANSLATE", String.valueOf(isTranslate()));
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave)
		{
			updateParameters();
			m_controller.getAITXTDialog().setInstructionAIEnabled(isAI() || isTranslate());
			setVisible(false);
		}
	}

	/**
	 * Reads the box, not the file: closing without Save keeps the user's changes in the boxes, so
	 * this can differ from PARAMETERS.XML.
	 */
	public boolean isAI()
	{
		return m_chkAI.isSelected();
	}

	public boolean isTranslate()
	{
		return m_chkTranslate.isSelected();
	}
}
