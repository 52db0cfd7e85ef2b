/*
 * Checks a registration code against a user name by building four sums over the name's characters,
 * joining them with hyphens and passing the result through CL_ABC.convert. A name of ten or fewer
 * characters, or a wrong code, gives false. If the code matches but the name does not start with
 * "AE", it sets the TRYS parameter and the registry block flag, shows CL_PiratesDlg for thirty
 * seconds and ends the program, so only "AE" names ever get true.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

/** 
 * The class represents the licence calculator.
 */
public class CL_Licence implements CL_Constants {

   /**
	 * Control of licence.
	 * The code is calculated.
	 * @param _licenceDlg The licence dialog.
	 * @param _user The user.
	 * @param _code The code.
	 * @return Returns the result of control.
	 */
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) {
		
		String strCodeEntered = "";
	   int intTmp;
	   int intCodeEntered1 = 0;
	   int intCodeEntered2 = 0;
	   int intCodeEntered3 = 0;
	   int intCodeEntered4 = 0;

      // Names of ten or fewer characters are rejected before any sum is built.
      if (_user.length() > 10) {
		   for (int i=0; i<_user.length(); i++) {
	         intTmp = _user.charAt(i);
	         // Each character adds a value from 57 to 72. For example 'A' (65) gives 65 % 6 = 5,
	         // then 5 * 3 + 57 = 72.
	         intCodeEntered1+=(intTmp % 6) * 3 + 57;				
		   }
		
		   for (int i=0; i<_user.length(); i++) {
	         intTmp = _user.charAt(i);
	         intCodeEntered2+=(intTmp % 8) * 7 + 59;				
		   }
		
		   for (int i=0; i<_user.length(); i++) {
	         intTmp = _user.charAt(i);
	         intCodeEntered3+=(intTmp % 6) * 6 + 63;				
		   }
		
		   for (int i=0; i<_user.length(); i++) {
	         intTmp = _user.charAt(i);
	         intCodeEntered4+=(intTmp % 4) * 4 + 56;
		   }
		
		   strCodeEntered =  intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
	      strCodeEntered = CL_ABC.convert(strCodeEntered);

	      // Concatenating with "" turns a null code into the text "null" instead of throwing on
	      // equals.
	      String strCode = "" + _code;
	      if (strCode.equals(strCodeEntered)) {
	         if (!_user.startsWith("AE")) {
         	   CL_Parameters.set("TRYS", "true");
         	   CL_Registry.blockPirate();	       		
	       		if (_licenceDlg != null) _licenceDlg.setVisible(false);
	       		CL_PiratesDlg piratesDlg = new CL_PiratesDlg(); 
	       		piratesDlg.setVisible(true);
	       		// Painting the dialog at once puts its contents on screen before the calling
	       		// thread blocks in the sleep below.
	       		piratesDlg.update(piratesDlg.getGraphics());
	        		try {
	   		      // Keeps the dialog up for thirty seconds, and an interrupt only shortens the
	   		      // wait.
	   		      Thread.sleep(30000);
	       		} catch(InterruptedException ex) {		        			
	       		}
	       		piratesDlg.setVisible(false);	    
	       		System.exit(0);	       		
	      	}	      	
	         return true;
	      } else {
	         return false;
	      }
      } else {
	      return false;      	
      }
	}
}
