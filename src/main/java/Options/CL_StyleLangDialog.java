/*
 * Modal options dialog for language, look-and-feel style name and date format; it reads the
 * current values from CL_Parameters on construction and writes them back on Save. The date combo
 * maps onto the boolean DATEFORMAT_IS_FR: index 0 (dd/MM/yyyy) is true and index 1 (MM/dd/yyyy) is
 * false. After saving, an information message is shown and the dialog hides; the code here only
 * stores the values.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CL_StyleLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;

	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;
	private JComboBox m_cboDate = null;

	/**
	 * Being modal, the caller's setVisible(true) blocks until Save hides the dialog; it is centred
	 * on the controller window.
	 */
	public CL_StyleLangDialog(CL_Controller _controller)
	{
		super();
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(11, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/splashimage.gif"));
		this.setModal(true);

		JPanel pnlDatas = new JPanel();
		pnlDatas.setLayout(new GridLayout(3, 2, 3, 3));

		m_cboLang = CL_AWT.createCombo120();
		ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();
		for(int i = 0; i < al.size(); i++)
		{
			m_cboLang.addItem(al.get(i).getCountry());
		}

		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(12, CL_Application.m_sLang)));
		pnlDatas.add(m_cboLang);

		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(7, CL_Application.m_sLang)));
		// Names are stored as text in STYLE, and restoreParameters selects by the same text, so a
		// STYLE value outside this list leaves the combo's default selection.
		String[] styleList = {"Java", "Windows", "Motif", "GTK", "Kunststoff", "Metal", "MacOS"};
		m_cboStyle = CL_AWT.createCombo120(styleList);
		pnlDatas.add(m_cboStyle);

		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(24, CL_Application.m_sLang)));
		String[] dateList = {"dd/MM/yyyy", "MM/dd/yyyy"};
		pnlDatas.add(m_cboDate = CL_AWT.createCombo120(dateList));

		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);

		JPanel pnlSouth = new JPanel();
		pnlSouth.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));

		this.getContentPane().add(pnlSouth, BorderLayout.SOUTH);		

		// Runs after all three combos are filled, since it selects by index and by item.
		restoreParameters();

		pack();

		setLocationRelativeTo(_controller);
		setResizable(false);
		setVisible(false);
	}
	
	
	/**
	 * Restore parameters.
	 */
	private void restoreParameters()
	{
		// The language ID is used directly as the combo index, matching the selectAll order used
		// to fill the combo.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE")); 
		// Anything other than "true" (ignoring case), including a missing value, selects
		// MM/dd/yyyy.
		if(Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
			m_cboDate.setSelectedIndex(0);
		else
			m_cboDate.setSelectedIndex(1);
	}	
	
	
	/**
	 * Save panel parameters.
	 */
	private void updateParameters()
	{
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem().toString());
		// Example: choosing dd/MM/yyyy (index 0) stores "true"; choosing MM/dd/yyyy stores
		// "false".
		CL_Parameters.set("DATEFORMAT_IS_FR", String.valueOf(m_cboDate.getSelectedIndex() == 0));
	}


	/**
	 * {inheritDoc}.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == m_btnSave)
		{
			updateParameters();
			// The confirmation text is translation 89 in CL_Application.m_sLang and is shown over
			// the main controller before this dialog hides.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(89, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
			setVisible(false);			
		}
	}
}
