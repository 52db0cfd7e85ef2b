package Application.Model;

import org.w3c.dom.Element;

/**
 * The texts, XML/TRANSLATIONS.XML: one TRANSLATION element a text ID, with an attribute for each
 * language code.
 */
public class CL_Translations
{
	/**
	 * @return the text in that language, or "" when the file holds none.
	 */
	public static String translateByID(int _id, String _lang)
	{
		for (Element e : CL_XMLFile.records(CL_XMLFile.read("TRANSLATIONS.XML"), "TRANSLATION"))
		{
			if (e.getAttribute("ID").equals(String.valueOf(_id))) return e.getAttribute(_lang);
		}
		return "";
	}
}
