package Application.Model;

import Bean.CL_BeanXMLParameter;

import Util.CL_File;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reader and writer of the XML files under XML/. Each record is one element whose fields are
 * attributes; the name/value files (PARAMETERS, PARAMETERS3, LICENCE) hold PARAMETER elements
 * with NAME and VALUE.
 */
class CL_XMLFile
{
	static File file(String _name)
	{
		return new File(CL_Path.getDefault() + "XML/" + _name);
	}

	static Document read(String _name)
	{
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(_name));
			// The blank text between records is dropped, so that each write indents anew.
			NodeList nodes = doc.getDocumentElement().getChildNodes();
			for (int i = nodes.getLength() - 1; i >= 0; i--)
			{
				if (nodes.item(i).getNodeType() == Node.TEXT_NODE) doc.getDocumentElement().removeChild(nodes.item(i));
			}
			return doc;
		}
		catch (Exception e)
		{
			throw new IllegalStateException("XML/" + _name, e);
		}
	}

	static void write(Document _doc, String _name)
	{
		try
		{
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(_doc), new StreamResult(file(_name)));
		}
		catch (Exception e)
		{
			throw new IllegalStateException("XML/" + _name, e);
		}
	}

	static ArrayList<Element> records(Document _doc, String _tag)
	{
		ArrayList<Element> al = new ArrayList<Element>();
		NodeList nodes = _doc.getElementsByTagName(_tag);
		for (int i = 0; i < nodes.getLength(); i++)
		{
			al.add((Element) nodes.item(i));
		}
		return al;
	}

	static void makeBak(String _name)
	{
		if (file(_name).exists())
		{
			CL_File.copy(file(_name), file(_name + ".BAK"));
		}
	}

	static synchronized ArrayList<CL_BeanXMLParameter> selectAll(String _name)
	{
		ArrayList<CL_BeanXMLParameter> al = new ArrayList<CL_BeanXMLParameter>();
		for (Element e : records(read(_name), "PARAMETER"))
		{
			al.add(new CL_BeanXMLParameter(e.getAttribute("NAME"), e.getAttribute("VALUE")));
		}
		return al;
	}

	/**
	 * @return the value stored under the name, or null when the file holds no such name.
	 */
	static synchronized String get(String _name, String _parameter)
	{
		for (CL_BeanXMLParameter p : selectAll(_name))
		{
			if (p.getName().equals(_parameter)) return p.getValue();
		}
		return null;
	}

	/**
	 * Stores the value under the name; an absent name is added only when _add is true.
	 */
	static synchronized void set(String _name, String _parameter, String _value, boolean _add)
	{
		Document doc = read(_name);
		for (Element e : records(doc, "PARAMETER"))
		{
			if (e.getAttribute("NAME").equals(_parameter))
			{
				e.setAttribute("VALUE", _value);
				write(doc, _name);
				return;
			}
		}
		if (_add)
		{
			Element e = doc.createElement("PARAMETER");
			e.setAttribute("NAME", _parameter);
			e.setAttribute("VALUE", _value);
			doc.getDocumentElement().appendChild(e);
			write(doc, _name);
		}
	}
}
