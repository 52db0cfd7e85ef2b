/*
 * Shows the licence dialog, a two-row grid with user and code fields, a demo button whose label
 * starts with the demo days left, and a save button. The constructor stores the demo start keys
 * first, because CL_Registry.verifyKEYS parses them when it labels the demo button. start() then
 * chooses one of three paths. A registered user goes straight to the controller, a demo user gets
 * the dialog, and a blocked user first gets vendor pages and a message. actionPerformed either
 * starts the demo or checks the entered code with CL_Licence. It then checks the install count
 * from CL_IP, stores the keys and clears the block flag. Closing the window ends the program.
 */
package Licence;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** 
 * The class represents the dialog for the licence.
 */
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants{

   /** 
    * The version id for serializable classes.
    * See Sun docs for info.
    */
   private static final long serialVersionUID = 8774626589910221950L;

   /** The buttons on the dialog. */
   private JButton 			m_btnDemo					 = null;
   private JButton  			m_btnSave			  	 = null;

   /** The text fields on the dialog. */
   private JTextField 		m_TxtUser					 = null;
   private JTextField 		m_TxtCode					 = null;

   /**
    * Controller whose initialize() starts the application once the demo or a licence is accepted.
    */
   private CL_Controller 	m_controller				 = null;
   
	/** Building the licence dialog. */
   public CL_LicenceDialog(CL_Controller _controller) {      
      setFont(FONT_ARIAL_PLAIN_13);    
   	setTitle(CL_Translations.translateByID(17, CL_Application.m_sLang));		
  		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
 		// Must run before the verifyKEYS call below, which parses the stored year and day keys.
 		CL_Registry.insertKEYS();			
 		m_controller = _controller;
 		// Self reference passed to CL_Licence.controlLicence so it can hide this dialog. The
 		// field's initializer runs before this body, so the assignment is not undone.
 		m_licenceDialog = this;		
		JPanel licencePane = new JPanel();
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));
				
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(18, CL_Application.m_sLang)));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByID(19, CL_Application.m_sLang)));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300L());
		getContentPane().add(licencePane, BorderLayout.CENTER);
      
		JPanel pnlS = new JPanel();
	 	// The label starts with the demo days left. Once the period has run out, verifyKEYS also
	 	// stores the BLOCK value.
	 	pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByID(20, CL_Application.m_sLang)));
	 	pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByID(9, CL_Application.m_sLang)));
      getContentPane().add(pnlS, BorderLayout.SOUTH);
      addWindowListener(new WindowHandler());
     
      pack();   
      setResizable(false);
      setLocationRelativeTo(null); 		
	   // Stays hidden until start() decides whether it is needed.
	   setVisible(false);
   } // End of constructor

   /**
    * Closing the dialog ends the whole program instead of falling back to the demo.
    */
   class WindowHandler extends WindowAdapter {	
   	public void windowClosing(WindowEvent e) {
  			System.exit(0);
  		}
   }   
   
	private CL_LicenceDialog m_licenceDialog = null;	
	
	/** start the dialog config */
 	public void start() {
	   // The block flag, set by CL_Licence or cleared by a successful registration, selects the
	   // last branch.
	   if (!CL_Registry.isPirate()) {
	      if (CL_RegistryUser.verifyKEYS()) {
	    	// Registered users never see the dialog.
	    	m_controller.initialize();
	      } else {
	   	   // Every ten remaining demo days the vendor pages are opened in the browser.
	   	   if ((CL_Registry.verifyKEYS() >= 0) && (CL_Registry.verifyKEYS() < 31) && (CL_Registry.verifyKEYS() % 10 == 0)) {
	   		   // verifyKEYS is recomputed from today's date on each call. A value of 0 also passes
	   		   // the modulo test, so the pages open at 30, 20, 10 and 0 days but not at 25.
	   		   if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
	   		   	try {
	   		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
	   		   		// Waits one second between pages, and an interrupt is ignored.
	   		   		try {Thread.sleep(1000);} catch(Exception _ex) {}
	   		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-anonymousemail/anonymousemail.aspx?LANGUAGE=" + CL_Application.m_sLang));
	   		   		try {Thread.sleep(1000);} catch(Exception _ex) {}
	   		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
	   				try {Thread.sleep(1000);} catch(Exception _ex) {}
	   		   		Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
	   				try {Thread.sleep(1000);} catch(Exception _ex) {}
	   		   		Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=AE&LANGUAGE=" + CL_Application.m_sLang));
	   		   	} catch (IOException _e) {} catch (URISyntaxException _e) {}
	   		   }
	   	   }
	       // The dialog is shown whether or not pages were opened.
	       setVisible(true);			
			}
		} else {
			// Blocked users always get the pages and message 90, and then the dialog, where a
			// valid registration clears the flag again.
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
		   	try {
		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
		   		try {Thread.sleep(1000);} catch(Exception _ex) {}
		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/shareware-windows-macintosh-linux-solaris-anonymousemail/anonymousemail.aspx?LANGUAGE=" + CL_Application.m_sLang));
		   		try {Thread.sleep(1000);} catch(Exception _ex) {}
		   		Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
				try {Thread.sleep(1000);} catch(Exception _ex) {}
		   		Desktop.getDesktop().browse(new URI("https://e-commerce-support.vendor.example/default.aspx?LANGUAGE=" + CL_Application.m_sLang));
				try {Thread.sleep(1000);} catch(Exception _ex) {}
		   		Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=AE&LANGUAGE=" + CL_Application.m_sLang));
		   	} catch (IOException _e) {} catch (URISyntaxException _e) {}
		   }
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(90, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
	       setVisible(true);
	   }
	} // End of start()
		
   public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
		if (source == m_btnDemo) {
			setVisible(false);
			// A demo with no days left shows message 88 and ends the program. Otherwise the demo
			// starts.
			if (CL_Registry.verifyKEYS() == 0) {
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(88, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);  
			}
			m_controller.initialize();						
		} else if (source == m_btnSave) {	
			// The trimmed text is written back so every later read sees the same value.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			// An empty field is ignored silently, and the dialog stays open.
			if (m_TxtUser.getText().equals("") || m_TxtCode.getText().equals("")) return;							
			// A wrong code leads to message 87 at the bottom. A matching name without the "AE"
			// prefix never returns from this call.
			if (CL_Licence.controlLicence(m_licenceDialog, m_TxtUser.getText(), m_TxtCode.getText())) {
	  	 		// The count and maximum read below come from CL_IP after this install call.
	  	 		CL_IP.install(m_TxtUser.getText(), m_TxtCode.getText());	    
	    		// A count of 999999 or 9999 ends the program after a message, before any key is
	    		// stored.
	    		if (CL_IP.getCount() == 999999){
		       CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(91, CL_Application.m_sLang) + " [https://activ.vendor.example/]"), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
		       System.exit(0);
	    		}
	    		if (CL_IP.getCount() == 9999) {
	    			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(102, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);
	    			System.exit(0);
	    		}
		      // Characters 2 and 3 of the name choose the limit. "SI" or "EN" uses CL_IP.getMax(),
		      // and any other name carries the limit as the digits from index 2 up to the first
		      // hyphen.
		      if (m_TxtUser.getText().substring(2, 4).equals("SI") || m_TxtUser.getText().substring(2, 4).equals("EN")){
		      	// A maximum of 9999 ends the program with message 102.
		      	if (CL_IP.getMax() == 9999) {
	    				CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(102, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);
		         	System.exit(0);
		       }
	    			// Within the maximum, the keys are stored, the block flag is cleared and the
	    			// count is shown as "count/max". Then the application starts.
	    			if (CL_IP.getCount() <= CL_IP.getMax()) {		    	
			         CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
	 	        	   CL_Registry.unblockPirate();
			         CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(86, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
	 	        	   CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(101, CL_Application.m_sLang) + " " + CL_IP.getCount() + "/" + CL_IP.getMax()), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);
	 	        	   setVisible(false);
	    		   	m_controller.initialize();	
	          } else {			
	            CL_OptionPane.showMessageDialog((JFrame) null, (Object) CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang) + " [" + CL_IP.getCount() + " > " + CL_IP.getMax() + "]"), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);		
	    		   	System.exit(0);
	    	      }		    	
		      } else {
		      	// For example, with a user name of "AE5-abcdefg" the limit is 5. A count of 0 or 6
		      	// exits, and a count of 3 is accepted.
		      	if (CL_IP.getCount() <= 0 || CL_IP.getCount() > Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-")))) {
	    		   	CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(98, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.ERROR_MESSAGE);		
	    		   	System.exit(0);
	    		}  
	        	CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
	        	CL_Registry.unblockPirate();
	        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(86, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);	
			   // Shows the installs left as limit minus count, which is 5 - 3 = 2 in the example
			   // above.
			   CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(97, CL_Application.m_sLang) + " " + (Integer.parseInt(m_TxtUser.getText().substring(2, m_TxtUser.getText().indexOf("-"))) - CL_IP.getCount())), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);		
	   	   CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(99, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);		
			   setVisible(false);
		      m_controller.initialize();	
		   }
	   } else {
	      // A wrong code only shows a message, and the dialog stays open for another try.
	      CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(87, CL_Application.m_sLang)), "AnonymousEmail", JOptionPane.INFORMATION_MESSAGE);		
	    }
	  }
   } 
}
