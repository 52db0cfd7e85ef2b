package Application.Model;

/**
 * XML/PARAMETERS3.XML, the scratch file of the parameter merge: it holds the new file's names.
 */
public class CL_Parameters3
{
	/**
	 * Changes the value of a name this file holds; any other name is left out.
	 */
	public static void updateRecord(String _name, String _value)
	{
		CL_XMLFile.set("PARAMETERS3.XML", _name, _value, false);
	}
}
