/*
 * Builds a translated about dialog: version line, user line, scrolling description, two link
 * labels, a red-edged Java runtime panel, a blue-edged working-directory panel, and uninstall and
 * close buttons. The constructor lays everything out once. initialize() must be called after it to
 * fill in the masked user name and to set whether uninstall is enabled. The dialog listens to its
 * own buttons. Close only hides it, while uninstall checks the licence, calls the uninstall
 * service and clears the stored keys, and each path through it ends in System.exit.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Implements the constants interface so that VERSION, the fonts and the URL constants can be used
 * unqualified.
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
{

	private static final long serialVersionUID = -7821497888177722419L;
	/**
	 * Kept as a field so that initialize() can later add the masked name to this label's text.
	 */
	private JLabel m_lblUser = null;
    private JButton m_btnUninstall	= null;
    private JButton m_btnClose		= null;

    public CL_AboutDialog()
    {
	// CONSTRUCTION DE LA FENETRE
        this.setTitle(CL_Translations.translateByID(10,CL_Application.m_sLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
	this.setFont(FONT_ARIAL_PLAIN_13);
        // JPANEL PRINCIPAL
        JPanel pnl = new JPanel();
        pnl.setLayout( new GridBagLayout() );
	// One constraints object serves every row of the main panel. Only the fields set before each
	// add change, so fill HORIZONTAL and the padding values carry over to later rows.
	GridBagConstraints c = new GridBagConstraints();

	c.fill		= GridBagConstraints.HORIZONTAL;
        c.ipadx		= 10;
	c.ipady		= 3;
	c.gridx		= 0;
	c.gridy		= 0;
        pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(15,CL_Application.m_sLang) + " " + VERSION),c );

        c.ipadx		= 10;
	c.ipady		= 3;
        c.gridx		= 0;
	c.gridy		= 1;
	// Starts with just the translated label and a trailing space. initialize() rewrites it once a
	// name is known.
	pnl.add(this.m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(14,CL_Application.m_sLang) + " "), c );

        c.ipadx		= 10;
	c.ipady		= 3;
        c.gridx		= 0;
	c.gridy		= 2;
	JTextArea txtArea = new JTextArea(CL_Translations.translateByID(16,CL_Application.m_sLang));
	JScrollPane scroll = new JScrollPane( txtArea );
	// A fixed 400x100 preferred size with line wrapping stops a long translated text from widening
	// the dialog. The text scrolls vertically instead.
	scroll.setPreferredSize(new Dimension(400, 100));
	txtArea.setFont(FONT_ARIAL_PLAIN_13);
	txtArea.setLineWrap(true);
	txtArea.setEditable(false);
	pnl.add(scroll,c );

	c.ipadx		= 10;
	c.ipady		= 10;
	c.gridx		= 0;
	c.gridy		= 3;
        pnl.add( new JLabel(" "), c );
	c.ipadx		= 10;
	c.ipady		= 10;
        c.gridx		= 0;
	c.gridy		= 4;
	pnl.add( new CL_LinkLabel("https://www.vendorsite.example/", URL_EUROPESOFTWARES + CL_Application.m_sLang), c );
        c.ipadx		= 10;
	c.ipady		= 10;
        c.gridx		= 0;
	c.gridy		= 5;
        pnl.add(new CL_LinkLabel("e-Commerce / e-support", URL_SUPPORT + CL_Application.m_sLang), c );
        c.ipadx		= 10;
	c.ipady		= 10;
        c.gridx		= 0;
	c.gridy		= 6;
        pnl.add(new JLabel(" "), c );

	JPanel pnlJava = new JPanel();
	pnlJava.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.RED));
	pnlJava.setLayout( new GridBagLayout() ); 
	// Uses separate constraints with fill NONE for the two-column grid of bold captions and plain
	// values.
	GridBagConstraints j = new GridBagConstraints();
	
	j.fill		= GridBagConstraints.NONE;
        j.ipadx		= 10;
	j.ipady		= 10;
        j.gridx		= 0;
	j.gridy		= 0;
        pnlJava.add(CL_AWT.createLabelB("JAVA HOME : "), j );
	j.gridx		= 1;
	j.gridy		= 0;
	pnlJava.add(CL_AWT.createLabel(System.getProperty("java.home")), j );
	j.gridx		= 0;
	j.gridy		= 1;
        pnlJava.add(CL_AWT.createLabelB("JAVA VERSION : "), j );
	j.gridx		= 1;
	j.gridy		= 1;
	// Shows java.version followed by the JVM's data model, such as 32 or 64, and the word Bits.
	pnlJava.add(CL_AWT.createLabel(System.getProperty("java.version") + " - " + System.getProperty("sun.arch.data.model") + " Bits"), j );
	
	c.ipadx		= 10;
	c.ipady		= 10;
	c.gridx		= 0;
	c.gridy		= 7;
        pnl.add(pnlJava, c );
        c.ipadx		= 10;
	c.ipady		= 10;
        c.gridx		= 0;
	c.gridy		= 8;
        pnl.add(new JLabel(" "), c );

        JPanel pnlPath = new JPanel();
	pnlPath.setBorder(BorderFactory.createMatteBorder(1, 5, 1, 1, Color.BLUE));
	pnlPath.setLayout( new GridBagLayout() ); 
	GridBagConstraints p = new GridBagConstraints();
	
	p.fill		= GridBagConstraints.NONE;
        p.ipadx		= 10;
	p.ipady		= 10;
        p.gridx		= 0;
	p.gridy		= 0;
        pnlPath.add(CL_AWT.createLabel(System.getProperty("user.dir")), p );
	
	// Only gridx and gridy change from here on, so ipadx 10 and ipady 10 from the earlier rows
	// still apply.
	c.gridx		= 0;
	c.gridy		= 9;
        pnl.add(pnlPath, c);
	c.gridx		= 0;
	c.gridy		= 10;
        pnl.add(new JLabel(" "), c );
	c.gridx		= 0;
	c.gridy		= 11;
        pnl.add( this.m_btnUninstall = CL_AWT.createButton300(this,CL_Translations.translateByID(96,CL_Application.m_sLang)),c );
        c.gridx		= 0;
	c.gridy		= 12;
        pnl.add(new JLabel(" "), c );

        this.getContentPane().add(pnl, BorderLayout.CENTER);

	// JPANEL BUTTON CLOSE
	JPanel buttonPane = new JPanel();
	buttonPane.add(this.m_btnClose = CL_AWT.createButton120(this,CL_Translations.translateByID(13,CL_Application.m_sLang)));
	this.getContentPane().add(buttonPane,BorderLayout.SOUTH);

	// pack must come first. setLocationRelativeTo(null) then centres the dialog on the screen
	// using its final size.
	this.pack();
	this.setResizable(false);
	this.setLocationRelativeTo(null);
    }

    // Shows the registered user name in masked form and enables uninstall only when registered
    public void initialize()
    {
	String sUser = CL_RegistryUser.getName();
	// An empty name disables uninstall. getName must return a non-null string, since equals is
	// called on it.
	this.m_btnUninstall.setEnabled(!sUser.equals(""));
	if (!sUser.equals(""))
	{
	    // Keeps the text before the first dash and after the last dash, joined by one asterisk, so
	    // AB-CD-EF shows as AB*EF. The name must hold at least one dash: with none, indexOf gives
	    // -1 and substring(0, -1) throws.
	    m_lblUser.setText(CL_Translations.translateByID(14,CL_Application.m_sLang) + " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
	}
    }

    public void actionPerformed(ActionEvent e)
    {
	if (e.getSource() == this.m_btnClose)
	{
	    this.setVisible(false);
	}
	else if (e.getSource() == this.m_btnUninstall)
	{
	    String sName = CL_RegistryUser.getName();
	    String sLicence = CL_RegistryUser.getLicence();
	    // With no stored name, the process ends at once, before any licence check or uninstall
	    // call.
	    if (sName.equals(""))
	    {
		System.exit(0);
		return;
	    }
	    // CONTROLE SUR LA LICENCE
	    if (CL_Licence.controlLicence(null, sName, sLicence))
	    {
		int iResult = CL_IP.uninstall(sName,sLicence);
			// Both special result codes exit before resetKEYS runs, so the stored keys are kept in
			// those two cases.
			if (iResult==999999)
			{
			    CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(91,CL_Application.m_sLang) + " [https://activ.vendorsite.example/]"),"AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
			    System.exit(0);
			}
		if (iResult==9999)
		{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(102,CL_Application.m_sLang)),"AnonymousEmail", JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}
		// RESET LES CLES
		CL_RegistryUser.resetKEYS();
		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(100,CL_Application.m_sLang)),"AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(101,CL_Application.m_sLang) + " " + iResult),"AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
		
		System.exit(0);
	    }
	    else
	    {
		System.exit(0);
	    }
	}
    }
}
