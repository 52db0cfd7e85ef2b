/*
 * Reads and appends mail server records in MAILSERVERS.XML, one element per server with its fields
 * as attributes. Both methods are synchronized on the class, so an append's read, change and write
 * cannot interleave with a listing.
 */
package Application.Model;

import Bean.CL_BeanMailServer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The mail servers, XML/MAILSERVERS.XML: one MAILSERVER element each.
 */
public class CL_MailServers
{
	private static final String FILE = "MAILSERVERS.XML";

	public static synchronized ArrayList<CL_BeanMailServer> selectAllRecords()
	{
		ArrayList<CL_BeanMailServer> al = new ArrayList<CL_BeanMailServer>();
		for (Element e : CL_XMLFile.records(CL_XMLFile.read(FILE), "MAILSERVER"))
		{
			CL_BeanMailServer bms = new CL_BeanMailServer();
			bms.setEmail   (e.getAttribute("EMAIL"));
			// An absent IMAP or PORT attribute reads as "", which makes parseInt throw; SSL is
			// true only for "true", in any letter case.
			bms.setIMAP    (Integer.parseInt(e.getAttribute("IMAP")));
			bms.setServer  (e.getAttribute("SERVER"));
			bms.setUsername(e.getAttribute("USERNAME"));
			bms.setPassword(e.getAttribute("PASSWORD"));
			bms.setPort    (Integer.parseInt(e.getAttribute("PORT")));
			bms.setSSL     (Boolean.parseBoolean(e.getAttribute("SSL")));
			al.add(bms);
		}
		return al;
	}

	public static synchronized void addRecord(CL_BeanMailServer _bms)
	{
		Document doc = CL_XMLFile.read(FILE);
		Element e = doc.createElement("MAILSERVER");
		e.setAttribute("EMAIL",    _bms.getEmail());
		e.setAttribute("IMAP",     String.valueOf(_bms.getIMAP()));
		e.setAttribute("SERVER",   _bms.getServer());
		e.setAttribute("USERNAME", _bms.getUsername());
		e.setAttribute("PASSWORD", _bms.getPassword());
		e.setAttribute("PORT",     String.valueOf(_bms.getPort()));
		e.setAttribute("SSL",      String.valueOf(_bms.getSSL()));
		// Appended after the existing records, with no check for a server already listed.
		doc.getDocumentElement().appendChild(e);
		CL_XMLFile.write(doc, FILE);
	}

	/**
	 * Copies the file to MAILSERVERS.XML.BAK when it exists; unlike the other methods it is not
	 * synchronized.
	 */
	public static void makeBak()
	{
		CL_XMLFile.makeBak(FILE);
	}
}
