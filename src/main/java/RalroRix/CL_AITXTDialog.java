/*
 * Shows a modal dialog with a one-line AI instruction field, a run button and an options button.
 * The field text is kept under the parameter key TXT_INSTRUCTION_AI: it is loaded when the dialog
 * is built and stored only when run is pressed while the options dialog reports AI or translate
 * mode. In that case the dialog hides and the controller's aiApply runs. With both modes off, run
 * opens the options dialog instead, as the options button always does. The constructor leaves the
 * dialog hidden, so the caller must show it.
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
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_AITXTDialog extends JDialog implements CL_Constants, ActionListener, Serializable{
	
	private static final long serialVersionUID = 4790804931016682934L;
	
	/**
	 * Supplies the options dialog that decides the modes, and the aiApply action that run
	 * triggers.
	 */
	private CL_Controller m_controller       = null;
	private JTextField    m_txtInstructionAI = null;
	private JButton       m_btnSave          = null;
	private JButton       m_btnOptions       = null;
	
	public CL_AITXTDialog(CL_Controller _controller) {
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(103, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/ai.png"));
		setModal(true);
		m_controller = _controller;
		
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 10;
		c.ipady = 10;
		
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(m_txtInstructionAI = CL_AWT.createTextField500x32(), c);
		// The field starts disabled only when both AI and translate are off;
		// setInstructionAIEnabled lets the caller change this later.
		if (!m_controller.getRalroRixOptionsDialog().isAI() && !m_controller.getRalroRixOptionsDialog().isTranslate()) {
			m_txtInstructionAI.setEnabled(false);
		}
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_btnSave = CL_AWT.createButton32x32(this, ""), c);
		
		c.gridx = 2;
		c.gridy = 0;
		pnlC.add(m_btnOptions = CL_AWT.createButton32x32(this, ""), c);
		
		m_btnSave.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/run.png"));
		m_btnOptions.setIcon(new ImageIcon(CL_Path.getDefault()+"Images/options.png"));
		
		getContentPane().add(pnlC, BorderLayout.CENTER);
		// Restoring runs after the field exists and before pack, so the saved text is in place
		// when the dialog is sized.
		restoreParameters();
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		setVisible(false);
	}

	private void restoreParameters() {
		m_txtInstructionAI.setText(CL_Parameters.get("TXT_INSTRUCTION_AI"));
	}
	
	private void updateParameters() {
		CL_Parameters.set("TXT_INSTRUCTION_AI",  m_txtInstructionAI.getText());
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Events are told apart by comparing the source with the two button references by
		// identity.
		if (e.getSource() == m_btnSave) {
			if (m_controller.getRalroRixOptionsDialog().isAI() || m_controller.getRalroRixOptionsDialog().isTranslate()) {
				// The parameter is stored before aiApply is called, so the saved value matches the
				// field when the action runs.
				updateParameters();
				setVisible(false);
				m_controller.aiApply();
			} else {
				// With both modes off, run opens the options dialog instead of applying, and
				// nothing is saved.
				m_controller.getRalroRixOptionsDialog().setLocationRelativeTo(m_controller);
				m_controller.getRalroRixOptionsDialog().setVisible(true);
			}
		} else if (e.getSource() == m_btnOptions) {
			m_controller.getRalroRixOptionsDialog().setLocationRelativeTo(m_controller);
			m_controller.getRalroRixOptionsDialog().setVisible(true);
		}
	}
	
	public void setInstructionAIEnabled(boolean _isValue) {
		m_txtInstructionAI.setEnabled(_isValue);
	}
	
	/**
	 * Returns the field's live text, which may differ from the saved parameter if the user edited
	 * it without pressing run.
	 */
	public String getInstructionAI() {
		return m_txtInstructionAI.getText();
	}
}
