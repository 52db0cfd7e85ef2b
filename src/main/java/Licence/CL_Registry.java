package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

/**
 * This class calculate and put & get the keys in the register.
 */
public class CL_Registry implements CL_Constants {
	
   /**
    * Method to initialize the keys.
    */
	public static void insertKEYS() {
      GregorianCalendar calendar = new GregorianCalendar();      
		Preferences p = Preferences.userRoot();
		if (p.get("AEKEY", "").equals("")) p.put("AEKEY", "" + calendar.get(GregorianCalendar.DAY_OF_YEAR));
		if (p.get("AEYEARKEY", "").equals("")) p.put("AEYEARKEY", "" + calendar.get(GregorianCalendar.YEAR));				
	} // End of insertKEYS()
	
   /**
    * Method to verify if the keys in the register are valid. 
    */
	public static int verifyKEYS() {
      GregorianCalendar calendar = new GregorianCalendar();
		int NowDay = calendar.get(GregorianCalendar.DAY_OF_YEAR);

		Preferences p = Preferences.userRoot(); 					
		if (p.get("AEOKKEY", "").equals("BLOCK")) return 0;
		
		if (calendar.get(GregorianCalendar.YEAR) == Integer.parseInt(p.get("AEYEARKEY", ""))) { 				
	   	int AEDemoDays = 30 - NowDay + Integer.parseInt(p.get("AEKEY", ""));
	   	if (AEDemoDays > 0) return AEDemoDays;
		} else if (calendar.get(GregorianCalendar.YEAR) > Integer.parseInt(p.get("AEYEARKEY", ""))) {
	    	int AEDemoDays = 30 - (365+NowDay) + Integer.parseInt(p.get("AEKEY", "")); 
	    	if (AEDemoDays  > 0) return AEDemoDays;	    	
		}				
   	p.put("AEOKKEY", "BLOCK");
		return 0; 	
	} // End of verifyKEYS()
	
	public static boolean isPirate() {
		Preferences p = Preferences.userRoot(); 			
		if (p.get("AEPIRATEKEY","").equals("BLOCK")) return true;
		return false;	
	} // End of isPirate()	
	
	public static void unblockPirate() {
		Preferences p = Preferences.userRoot(); 			
		p.put("AEPIRATEKEY","OK");		
	} // End of unblockPirate()

	public static void blockPirate() {
		Preferences p = Preferences.userRoot(); 			
		p.put("AEPIRATEKEY","BLOCK");
	} // End of blockPirate()
	
   public static void blockHTTP() {
		Preferences p = Preferences.userRoot(); 			
		p.put("AEHTTPKEY","BLOCK");
	} // End of blockHTTP()
	
	public static void unblockHTTP() {
		Preferences p = Preferences.userRoot(); 			
		p.put("AEHTTPKEY","OK");		
	} // End of unblockHTTP()	
	
	public static boolean isBlockHTTP() {
		Preferences p = Preferences.userRoot(); 			
		if (p.get("AEHTTPKEY","").equals("BLOCK")) return true;
		return false;	
	} // End of isBlockHTTP()		
} // End of CL_Registry
