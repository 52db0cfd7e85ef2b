/*
 * Starts the desktop program: main takes an optional "-p=" argument, then initialize runs a fixed
 * startup sequence before any main window appears. initialize checks for an install marker file
 * and moves configuration XML from an XMLNEW update folder into XML, merging current parameter
 * values into a new parameters file. It then applies the look and feel named by STYLE and runs a
 * dated online licence check. After that it shows a splash screen, may launch an upgrade thread,
 * and finally either opens the first-start language dialog or calls start, which builds the shared
 * controller. Several failure paths end the process with System.exit(0).
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_MailServers;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;

import Bean.CL_BeanMailServer;
import Bean.CL_BeanXMLParameter;

import Constants.CL_Constants;

import IP.CL_IP2;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Crypto;
import Util.CL_Dateformat;
import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class CL_Application implements CL_Constants
{
	/**
	 * Static so other code can reach the controller that start creates; it stays null until start
	 * runs.
	 */
	public static CL_Controller m_controller = null;
	/**
	 * Language code, FRA until initialize and start read the LANG parameter.
	 */
	public static String        m_sLang      = "FRA";
	/**
	 * Look-and-feel name read from STYLE in initialize; null before that.
	 */
	public static String        m_sStyle     = null;

	/**
	 * Defaults to the working directory; main replaces it with the text after "-p=".
	 */
	public static String  DEFAULT_JAR    = System.getProperty( "user.dir" );

	public CL_Application()
    {
    	super();
    }

    /**
     * The steps below run in order and several can end the process, so later steps (splash,
     * upgrade, controller) only happen when every earlier check passed.
     */
    public void initialize()
    {
    	try
    	{
    		File   file;

	    	// The absence of this marker file is treated as an incomplete install.
	    	file  = new File( CL_Path.getDefault() + "XML/ANONYMOUSEMAIL.HERE" );

	    	if( !file.exists() )
	    	{
	    		// The dialog shows a command line with an unexpanded $INSTALL_PATH placeholder,
	    		// and the program then exits.
	    		String sCommand = "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"anonymousemail.jar' '$INSTALL_PATH"+File.separator+"src"+File.separator+"'";
	    		JOptionPane.showMessageDialog(null, sCommand, "AnonymousEmail",  JOptionPane.ERROR_MESSAGE);
	            System.exit(0);
            }
    	}
    	catch( Exception e )
		{
			// Any exception while testing the marker gets the same message and exit.
			String sCommand = "java -jar '$INSTALL_PATH"+File.separator+"src"+File.separator+"anonymousemail.jar' '$INSTALL_PATH"+File.separator+"src"+File.separator+"'";
			JOptionPane.showMessageDialog(null, sCommand, "AnonymousEmail",  JOptionPane.ERROR_MESSAGE);
			System.exit(0);
		}

		// Backups are taken before any XML file below is overwritten.
		CL_Parameters .makeBak();
		CL_MailServers.makeBak();

		// The update's mail server file is copied only when no current file exists, so existing
		// servers are kept.
		if(   !new File( CL_Path.getDefault() + "XML/MAILSERVERS.XML" )  .exists()
			&& new File( CL_Path.getDefault() + "XMLNEW/MAILSERVERS.XML" ).exists()   )
		{
			CL_File.copy( new File( CL_Path.getDefault() + "XMLNEW/MAILSERVERS.XML" ), new File( CL_Path.getDefault() + "XML/MAILSERVERS.XML" ) );
			new File( CL_Path.getDefault() + "XMLNEW/MAILSERVERS.XML" ).delete();

			// If the copied file holds no records, one sample server is added so the list is not
			// empty.
			if( CL_MailServers.selectAllRecords().size() == 0 )
			{
				CL_BeanMailServer bms = new CL_BeanMailServer();

				bms.setEmail   ("username@server.fr");
				bms.setIMAP    (0);
				bms.setServer  ("mail.server.fr");
				bms.setUsername("username@server.fr");
				bms.setPassword("12345678");
				bms.setPort    ( 25);
				bms.setSSL     (false);

				CL_MailServers.addRecord(bms);
			}
		}

		// A PARAMETERS3.XML left over from an earlier run is removed before the merge below reuses
		// that name.
		if( new File( CL_Path.getDefault() + "XML/PARAMETERS3.XML" ).exists() )
		{
			new File( CL_Path.getDefault() + "XML/PARAMETERS3.XML" ).delete();
		}

		if(    new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ).exists()  )
		{
			if(   	new File( CL_Path.getDefault() + "XML/PARAMETERS.XML" ).exists()   )
	    	{
	    		// Merge the current parameter values into the new parameter file
				CL_File.copy( new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ), new File( CL_Path.getDefault() + "XML/PARAMETERS3.XML" ) );
				new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ).delete();

				// Each current name/value pair is passed to CL_Parameters3.updateRecord, writing
				// the user's values into the new template.
				ArrayList <CL_BeanXMLParameter> al = CL_Parameters.selectAll();

				for( int i = 0 ; i < al.size() ; i ++ )
				{
					CL_Parameters3.updateRecord( al.get(i).getName(), al.get(i).getValue() );
				}

				// The merged template becomes PARAMETERS.XML; PARAMETERS3.XML stays until the next
				// start deletes it above.
				CL_File.copy( new File( CL_Path.getDefault() + "XML/PARAMETERS3.XML" ), new File( CL_Path.getDefault() + "XML/PARAMETERS.XML" ) );
	    	}
	    	else
	    	{
	    		// With no current parameters, the new file is taken as it is.
	    		CL_File.copy( new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ), new File( CL_Path.getDefault() + "XML/PARAMETERS.XML" ) );
	    		new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ).delete();
	    	}
		}

		// Licence and language files are only copied when missing, never over existing ones.
		if( !new File( CL_Path.getDefault() + "XML/LICENCE.XML" ).exists() && new File( CL_Path.getDefault() + "XMLNEW/LICENCE.XML" ).exists() )
		{
			CL_File.copy( new File( CL_Path.getDefault() + "XMLNEW/LICENCE.XML" ), new File( CL_Path.getDefault() + "XML/LICENCE.XML" ) );
		}

		if( !new File( CL_Path.getDefault() + "XML/LANGUAGES.XML" ).exists() && new File( CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML" ).exists() )
		{
			CL_File.copy( new File( CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML" ), new File( CL_Path.getDefault() + "XML/LANGUAGES.XML" ) );
		}

		// Remove what is left of the update folder
		if( new File( CL_Path.getDefault() + "XMLNEW" ).exists() )
		{
			// Leftover update files are deleted first because File.delete removes a directory only
			// when it is empty.
			new File( CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML" ).delete();
			new File( CL_Path.getDefault() + "XMLNEW/MAILSERVERS.XML" ).delete();
			new File( CL_Path.getDefault() + "XMLNEW/LICENCE.XML" ).delete();

			new File( CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML" ).delete();

			new File( CL_Path.getDefault() + "XMLNEW" ).delete();

			// advertising.jar is only removed in runs where an XMLNEW folder was present.
			if( new File( CL_Path.getDefault() + "advertising.jar" ).exists() )
			{
				new File( CL_Path.getDefault() + "advertising.jar" ).delete();
			}
		}

    	// Read after the merge, so the values come from the promoted parameter file.
    	m_sLang  = CL_Parameters.get( "LANG"  );
    	m_sStyle = CL_Parameters.get( "STYLE" );

        // "Java" keeps the default look and feel but decorates frames and dialogs; the other names
        // load a look and feel by class name, a failure is printed and the default stays, and an
        // unknown name changes nothing.
        if( m_sStyle.equals("Java") )
        {
        	JFrame .setDefaultLookAndFeelDecorated( true );
        	JDialog.setDefaultLookAndFeelDecorated( true );
        }
        else if( m_sStyle.equals("Windows") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "com.sun.java.swing.plaf.windows.WindowsLookAndFeel" );
			}
			catch( ClassNotFoundException       e1 ) { e1.printStackTrace(); }
			catch( InstantiationException       e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException       e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }
        else if( m_sStyle.equals("Motif") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "com.sun.java.swing.plaf.motif.MotifLookAndFeel" );
			}
			catch( ClassNotFoundException           e1 ) { e1.printStackTrace(); }
			catch( InstantiationException           e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException           e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }
        else if( m_sStyle.equals("GTK") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "com.sun.java.swing.plaf.gtk.GTKLookAndFeel" );
			}
			catch( ClassNotFoundException           e1 ) { e1.printStackTrace(); }
			catch( InstantiationException           e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException           e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }
        else if( m_sStyle.equals("MacOS") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "com.sun.java.swing.plaf.macos.MacOsLookAndFeel" );
			}
			catch( ClassNotFoundException           e1 ) { e1.printStackTrace(); }
			catch( InstantiationException           e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException           e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }
        else if( m_sStyle.equals("Kunststoff") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel" );
			}
			catch( ClassNotFoundException           e1 ) { e1.printStackTrace(); }
			catch( InstantiationException           e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException           e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }
        else if( m_sStyle.equals("Metal") ) 
        {
			try
			{
				UIManager.setLookAndFeel( "javax.swing.plaf.metal.MetalLookAndFeel" );
			}
			catch( ClassNotFoundException           e1 ) { e1.printStackTrace(); }
			catch( InstantiationException           e1 ) { e1.printStackTrace(); } 
			catch( IllegalAccessException           e1 ) { e1.printStackTrace(); }
			catch( UnsupportedLookAndFeelException e1 ) { e1.printStackTrace(); }
        }

        // Online licence check at most once a day, with 30 days allowed without connection
    	if( !CL_RegistryUser.getName().equals("") )
		{
	        // BASE holds the encrypted yyyyMMdd date of the last successful online check; the
	        // whole check is skipped when the registered name is empty.
	        Calendar cal   = Calendar.getInstance();
	        Calendar cal2  = Calendar.getInstance();
	        cal.setTime( new Date() );

	        try 
	        {
				// cal2 becomes the last check plus one day, so the server is asked at most once
				// per day: last check on day D means no call until D+1 has passed.
				cal2.setTime( DATEFORMATyyyyMMdd.parse( CL_Crypto.decr( CL_Parameters.get("BASE"), 29) ) );
				cal2.add( Calendar.DAY_OF_YEAR, 1 );

		        if( cal2.getTime().before( cal.getTime() ) )
		        {
			    	CL_IP2.verify( CL_RegistryUser.getName(), CL_RegistryUser.getLicence() );

			    	// Without a connection, cal2 moves to the last check plus 30 days; only once
			    	// that is past does the program exit, giving a 30-day offline window.
			    	if( CL_IP2.isNotConnected() )
				    {
			    		cal2.add( Calendar.DAY_OF_YEAR, 29 );
			    		if( cal2.getTime().before( cal.getTime() ) )
				        {
			    			JOptionPane.showMessageDialog(null, CL_AWT.createLabel( "LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "AnonymousEmail",  JOptionPane.INFORMATION_MESSAGE);
					    	System.exit(0);
		                }
		            }
				    else if( CL_IP2.isExpired() )
				    {
				    	// Expired and not-OK results clear the stored keys before exiting; the
				    	// deprecated case exits and leaves the keys alone.
				    	CL_RegistryUser.resetKEYS();

				    	JOptionPane.showMessageDialog(null, CL_AWT.createLabel( "LICENCE - EXPIRED !"), "AnonymousEmail",  JOptionPane.ERROR_MESSAGE);
				    	System.exit(0);
				    }
			    	else if( CL_IP2.isDeprecated() )
				    {
				    	JOptionPane.showMessageDialog(null, CL_AWT.createLabel( "SOFTWARE (VERSION) - DEPRECATED !"), "AnonymousEmail",  JOptionPane.ERROR_MESSAGE);
				    	System.exit(0);
				    }
				    else if( CL_IP2.isNotOK() )
				    {
				    	CL_RegistryUser.resetKEYS();

				    	JOptionPane.showMessageDialog(null, CL_AWT.createLabel( "LICENCE UNINSTALLED BY INTERNET !"), "AnonymousEmail",  JOptionPane.INFORMATION_MESSAGE);
				    	System.exit(0);
				    }
				    else if( CL_IP2.isOK() )
				    {
			    		// Only an OK result stores today's date, which restarts both windows; if
			    		// no state matches, BASE is left unchanged.
			    		CL_Parameters.set( "BASE", CL_Crypto.cr( CL_Dateformat.getyyyyMMdd().format(cal.getTime()), 29 ) );
				    }
		        }
		        else
		        {
			    	// Last check date lies too far in the future: force a new check
			    	cal2.add( Calendar.DAY_OF_YEAR, -31 );
			    	// cal2 is now the last check minus 30 days; for example, a date stored 40 days
			    	// ahead gives 10 days ahead, which is after now, so BASE is reset to an old
			    	// date and the next launch checks online.
			    	if( cal2.getTime().after( cal.getTime() ) )
			    	{
			    		CL_Parameters.set( "BASE",  CL_Crypto.cr("20000101",29) );
			    	}
		        }
			} 
	        catch( ParseException e ) 
	        {
	        	// An unreadable BASE is reset to an old date so the next launch checks online, and
	        	// this launch exits.
	        	CL_Parameters.set( "BASE",  CL_Crypto.cr("20000101",29) );

	    		JOptionPane.showMessageDialog(null, CL_AWT.createLabel( "LICENCE VERIFICATION. CONNECTION INTERNET REQUIRED !"), "AnonymousEmail",  JOptionPane.INFORMATION_MESSAGE);
	    		System.exit(0);
			}
		}

 		// When TRYS is true the dialog stays up for 30 seconds and the program exits, so nothing
 		// after this point runs.
 		if( Boolean.parseBoolean( CL_Parameters.get( "TRYS" ) ) )
 		{
        	CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
        	piratesDlg.setVisible(true);
        	try
 			{
				Thread.sleep(30000);
			}
            catch( InterruptedException e ) 
            {
            	// EMPTY
            }
        	piratesDlg.setVisible(false);
        	System.exit(0);
 		}

        // The image is loaded by a separate thread while this thread sleeps 3 seconds, and the
        // splash is hidden afterwards whether loading finished or not.
        CL_SplashScreen splashScreen = new CL_SplashScreen();

        splashScreen.setUndecorated( true );
        splashScreen.positionAtCenter( 1, 1 );
        splashScreen.setVisible( true );

        CL_AsyncImageLoader loader;

        loader = new CL_AsyncImageLoader( splashScreen, CL_Path.getDefault() + "Images/splashimage.gif" );

        loader.start();

        try 
        {
			Thread.sleep(3000);
		}
		catch ( InterruptedException e ) 
		{
			e.printStackTrace();
		}

		splashScreen.setVisible( false );

 		// Look for an upgrade every 30 days
 		try
 		{
 	        Calendar cal  = Calendar.getInstance();
 	        // AUTOMATICDOWNLOAD holds the yyyyMMdd date of the last upgrade launch; the thread
 	        // starts when that date plus 30 days is before now, and today is then stored.
 	        cal.setTime( DATEFORMATyyyyMMdd.parse( CL_Parameters.get( "AUTOMATICDOWNLOAD" ) ) );
 	        cal.add( Calendar.DAY_OF_YEAR, 30 ); 

	    	if( cal.getTime().before( new Date() ) )
	        {
	    		new CL_AutomaticUpgradeThread(true);

	    		CL_Parameters.set( "AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format( new Date() ) );
	        }
 		}
 		catch( Exception e ) 
 		{
 			// A missing or malformed date, or any other failure here, just stores today, so the
 			// next attempt comes 30 days later.
 			CL_Parameters.set( "AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format( new Date() ) );
		}

		if( Boolean.parseBoolean( CL_Parameters.get(  "FIRSTSTART" ) ) )
		{
			// The dialog receives this application, which lets it call start later; otherwise
			// start runs at once.
			CL_StartLangDialog startDlg = new CL_StartLangDialog( this );
			startDlg.setVisible(true);
		}
		else
		{
			start();
		}
    }

    public void start()
    {
    	// LANG is read again, so a value stored after initialize read it is used.
    	m_sLang  = CL_Parameters.get( "LANG"  );
    	// The controller is created first because the licence dialog is built with it.
    	m_controller = new CL_Controller(this);

		CL_LicenceDialog licenceDialog = new CL_LicenceDialog(m_controller);
		licenceDialog.start();
    }
    
    public CL_Controller getController()
    {
    	// Returns the static controller, which is null before start has run.
    	return m_controller;
    }

	/**
	 *  MAIN
	 */
	public static void main( String args[] )
	{
		// Only arguments starting with "-p=" count, and a later one overwrites an earlier one.
		for( int i = 0; i < args.length; i++ )
	    {
	      if ( args[ i ].startsWith( "-p=" ) )
	      {
	        // Since startsWith matched, indexOf returns 0 and the path starts at index 3, so
	        // "-p=/opt/app/" gives "/opt/app/".
	        DEFAULT_JAR = args[ i ].substring( args[ i ].indexOf( "-p=" ) + 3, args[ i ].length() );
	      }
	    }

        // initialize drives the whole startup, and the user interface continues from the dialogs
        // it opens.
        CL_Application theApp = new CL_Application();
        theApp.initialize();
	}
}
