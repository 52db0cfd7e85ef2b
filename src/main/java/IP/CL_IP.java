package IP;

import Constants.CL_Constants;

import Util.CL_Mac;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Client of the licence server at URL_INSTALL. The server answers INSTALL with "count;max" (or one
 * number for both) and UNINSTALL with the count. 999999 means the server was not reached, 9999
 * that it refused.
 */
public class CL_IP implements CL_Constants
{
	private static int m_intCount = 0;
	private static int m_intMax   = 0;

	/**
	 * @return the server's answer, or null when it was not reached.
	 */
	static String request(String _action, String _user, String _licence)
	{
		String sQuery = "ACTION=" + _action
			+ "&USER="    + URLEncoder.encode(_user, StandardCharsets.UTF_8)
			+ "&LICENCE=" + URLEncoder.encode(_licence, StandardCharsets.UTF_8)
			+ "&HOST="    + URLEncoder.encode(CL_Mac.getMacAddress(), StandardCharsets.UTF_8)
			+ "&VERSION=" + VERSION;
		try (InputStream in = new URL(URL_INSTALL + sQuery).openConnection().getInputStream())
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	private static int toInt(String _value)
	{
		try
		{
			return Integer.parseInt(_value.trim());
		}
		catch (NumberFormatException e)
		{
			return 9999;
		}
	}

	public static void install(String _user, String _licence)
	{
		String sAnswer = request("INSTALL", _user, _licence);
		if (sAnswer == null)
		{
			m_intCount = m_intMax = 999999;
			return;
		}
		String[] parts = sAnswer.split(";");
		m_intCount = toInt(parts[0]);
		m_intMax   = parts.length > 1 ? toInt(parts[1]) : m_intCount;
	}

	public static int getCount()
	{
		return m_intCount;
	}

	public static int getMax()
	{
		return m_intMax;
	}

	public static int uninstall(String _user, String _licence)
	{
		String sAnswer = request("UNINSTALL", _user, _licence);
		return sAnswer == null ? 999999 : toInt(sAnswer);
	}
}
