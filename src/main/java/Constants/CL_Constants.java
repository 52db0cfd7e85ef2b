/*
 * Gathers shared constants: the application name and prefix, fonts, date formats, web addresses, a
 * local upgrade-file path and a set of key names. Classes pick them up by implementing the
 * interface, as the about dialog does, so each constant reads there as an unqualified name. All
 * fields are implicitly public, static and final. Each is built once, when the interface is
 * initialized, so every implementer shares the same Font and DateFormat objects.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Has no methods, so implementing it adds only these names to a class.
 */
public interface CL_Constants
{

	/** Version courante de l'application. */
	public static final String VERSION = "2026.0.0";

	/** nom de l'application. */
	public static final String SOFTWARE = "AnonymousEmail";

	/** Prefix du logiciel. */
	public static final String PREFIX1 = "AE";

	/** FONT */
	public static final Font FONT_ARIAL_PLAIN_11    = new Font("Arial Unicode MS", Font.PLAIN, 11);
	/**
	 * Every font here asks for the same family name. If that family is not installed, AWT falls
	 * back to a default logical font, and only the style and point size still hold.
	 */
	public static final Font FONT_ARIAL_PLAIN_12    = new Font("Arial Unicode MS", Font.PLAIN, 12);
	public static final Font FONT_ARIAL_PLAIN_13    = new Font("Arial Unicode MS", Font.PLAIN, 13);
	public static final Font FONT_ARIAL_PLAIN_14    = new Font("Arial Unicode MS", Font.PLAIN, 14);
	public static final Font FONT_ARIAL_PLAIN_16    = new Font("Arial Unicode MS", Font.PLAIN, 16);
	public static final Font FONT_ARIAL_PLAIN_62    = new Font("Arial Unicode MS", Font.PLAIN, 62);
	/**
	 * The bold series runs from 8 to 48 points. The plain series holds 11 to 16 points and one
	 * 62-point size.
	 */
	public static final Font FONT_ARIAL_BOLD_8     = new Font("Arial Unicode MS", Font.BOLD, 8);
	public static final Font FONT_ARIAL_BOLD_10     = new Font("Arial Unicode MS", Font.BOLD, 10);
	public static final Font FONT_ARIAL_BOLD_11     = new Font("Arial Unicode MS", Font.BOLD, 11);
        public static final Font FONT_ARIAL_BOLD_12     = new Font("Arial Unicode MS", Font.BOLD, 12);
        public static final Font FONT_ARIAL_BOLD_13     = new Font("Arial Unicode MS", Font.BOLD, 13);
	public static final Font FONT_ARIAL_BOLD_14     = new Font("Arial Unicode MS", Font.BOLD, 14);
	public static final Font FONT_ARIAL_BOLD_16     = new Font("Arial Unicode MS", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_18     = new Font("Arial Unicode MS", Font.BOLD, 18);
	public static final Font FONT_ARIAL_BOLD_20    = new Font("Arial Unicode MS", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24    = new Font("Arial Unicode MS", Font.BOLD, 24);
	public static final Font FONT_ARIAL_BOLD_32    = new Font("Arial Unicode MS", Font.BOLD, 32);
	public static final Font FONT_ARIAL_BOLD_48    = new Font("Arial Unicode MS", Font.BOLD, 48);
	
	/**
	 * This is the only entry that asks for a fixed-width family, unlike the proportional family
	 * used above.
	 */
	public static final Font FONT_COURIER_PLAIN_12 	= new Font("Courier", Font.PLAIN, 12);

	/** DATEFORMATHHmm */
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");

	/** DATEFORMATHHmmss */
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");

	/** DATEFORMATyyyy */
	public static final DateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
	
	/** DATEFORMATMMyyyy */
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	
	/** DATEFORMATyyyyMMdd */
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");

	/** DATEFORMATyyyyddMM */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	
	/** DATEFORMATMMddyyyy */
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");
	
	/** DATEFORMATddMMyyyy */
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");

	/** DATEFORMATMMddyyyyHHmm */
	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");

	/** DATEFORMATddMMyyyyHHmm */
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");

	/** DATEFORMATMMddyyyyHHmmss */
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

	/** DATEFORMATddMMyyyyHHmmss */
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/** DATEFORMATyyyyMMddHHmm */
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");

	/** DATEFORMATyyyyddMMHHmm */
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");

	/** DATEFORMATyyyyMMddHHmmss */
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");

	/** DATEFORMATyyyyddMMHHmmss */
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");

	/** URL */
	public static final String URL_EUROPESOFTWARES="https://www.vendorsite.example/default.aspx?LANGUAGE=";
	/**
	 * Each address that ends in LANGUAGE= expects a language code appended to it. The about dialog
	 * does this with URL_EUROPESOFTWARES and URL_SUPPORT, adding the current language.
	 */
	public static final String URL_DOWNLOADS="https://www.vendorsite.example/downloads.aspx?LANGUAGE=";
	public static final String URL_SOFTWARE="https://www.vendorsite.example/shareware-windows-macintosh-linux-solaris-anonymousemail/anonymousemail.aspx?LANGUAGE=";
	/**
	 * Ends in a bare question mark, so callers must append their own query parameters.
	 */
	public static final String URL_INSTALL="https://activ.vendorsite.example/install.aspx?";
	public static final String URL_SUPPORT="https://e-commerce-support.vendorsite.example/default.aspx?LANGUAGE=";
	/**
	 * Already carries the software prefix as a parameter, written as the same two letters as
	 * PREFIX1, ahead of the empty language value.
	 */
	public static final String URL_ADVERTISING="https://redirections.vendorsite.example/redirections.aspx?SOFTWARE=AE&LANGUAGE=";
	/**
	 * Remote counterpart of PATH_UPGRADE below. PATH_UPGRADE points at a file of the same name
	 * under the Upgrade folder of the default application path.
	 */
	public static final String URL_UPGRADE="https://www.vendorsite.example/UPGRADE/anonymousemail.txt";
	public static final String URL_PIRATES="https://www1.vendorsite.example/PIRATES/AEPIRATES.XML";
	public static final String URL_TRANSLATE="https://www.vendorsite.example/translation-international-artificial-intelligence/ia_translation.aspx?LANGUAGE=";

	/** PATH */
	public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/anonymousemail.txt";

	/** Keys
	 * 
	 */
	public static final String KEY 			                        = "AEKEY";
	/**
	 * Each key is the PREFIX1 text followed by its own name. The strings are spelled out in full,
	 * so changing PREFIX1 does not change them.
	 */
	public static final String YEARKEY 		                        = "AEYEARKEY";
	public static final String OKKEY 		                        = "AEOKKEY";
	public static final String NAMEKEY 		                        = "AENAMEKEY";
	public static final String LICENCEKEY 	                        = "AELICENCEKEY";
	public static final String HTTPKEY 		                        = "AEHTTPKEY";
	public static final String DECLAREDKEY 	                        = "AEDECLAREDKEY";
	public static final String PIRATEKEY 	                        = "AEPIRATEKEY";
}
