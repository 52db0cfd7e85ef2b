/*
 * Name/value settings in PARAMETERS.XML: get returns null for an absent name, set adds a name it
 * does not find, and makeBak copies the file to PARAMETERS.XML.BAK.
 */
package Application.Model;

import Bean.CL_BeanXMLParameter;

import java.util.ArrayList;

/**
 * The program's settings, XML/PARAMETERS.XML.
 */
public class CL_Parameters
{
	private static final String FILE = "PARAMETERS.XML";

	public static String get(String _name)                      { return CL_XMLFile.get(FILE, _name); }
	public static void set(String _name, String _value)         { CL_XMLFile.set(FILE, _name, _value, true); }
	public static ArrayList<CL_BeanXMLParameter> selectAll()    { return CL_XMLFile.selectAll(FILE); }
	public static void makeBak()                                { CL_XMLFile.makeBak(FILE); }
}
