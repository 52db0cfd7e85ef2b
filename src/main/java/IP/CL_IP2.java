package IP;

/**
 * Daily check of a registered licence with the licence server (see CL_IP). The server answers
 * OK, EXPIRED or DEPRECATED; any other answer means not OK.
 */
public class CL_IP2
{
	/** The last answer, null when the server was not reached. */
	private static String m_strState = null;

	public static void verify(String _user, String _licence)
	{
		m_strState = CL_IP.request("VERIFY", _user, _licence);
	}

	public static boolean isNotConnected() { return m_strState == null; }
	public static boolean isOK()           { return "OK".equals(m_strState); }
	public static boolean isExpired()      { return "EXPIRED".equals(m_strState); }
	public static boolean isDeprecated()   { return "DEPRECATED".equals(m_strState); }
	public static boolean isNotOK()        { return !isNotConnected() && !isOK() && !isExpired() && !isDeprecated(); }
}
