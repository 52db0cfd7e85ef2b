package Application.Model;

import Bean.CL_BeanLanguage;

import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * The languages, XML/LANGUAGES.XML: one LANGUAGE element each, its ID being its combo position.
 */
public class CL_Languages
{
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
		for (Element e : CL_XMLFile.records(CL_XMLFile.read("LANGUAGES.XML"), "LANGUAGE"))
		{
			al.add(new CL_BeanLanguage(Integer.parseInt(e.getAttribute("ID")), e.getAttribute("CODE"), e.getAttribute("COUNTRY")));
		}
		return al;
	}

	/** @return the language of that code, or null. */
	public static CL_BeanLanguage selectByCode(String _code)
	{
		for (CL_BeanLanguage bl : selectAll())
		{
			if (bl.getCode().equals(_code)) return bl;
		}
		return null;
	}

	/** @return the language of that ID, or null. */
	public static CL_BeanLanguage selectByID(int _id)
	{
		for (CL_BeanLanguage bl : selectAll())
		{
			if (bl.getID() == _id) return bl;
		}
		return null;
	}
}
