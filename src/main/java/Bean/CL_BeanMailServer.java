/*
 * Mutable holder for one mail server record; CL_MailServers fills it from the attributes and
 * writes it back, getter for getter.
 */
package Bean;

/**
 * Plain holder for one mail server of MAILSERVERS.XML.
 */
public class CL_BeanMailServer
{
	private String  m_strEmail    = null;
	/**
	 * Kept as an int; CL_MailServers parses it from the IMAP attribute and writes it back with
	 * String.valueOf.
	 */
	private int     m_intIMAP     = 0;
	private String  m_strServer   = null;
	private String  m_strUsername = null;
	private String  m_strPassword = null;
	private int     m_intPort     = 0;
	private boolean m_bSSL        = false;

	/**
	 * Every field holds 0, null or false until its setter runs, and no setter checks its value.
	 */
	public String  getEmail()    { return m_strEmail; }
	public int     getIMAP()     { return m_intIMAP; }
	public String  getServer()   { return m_strServer; }
	public String  getUsername() { return m_strUsername; }
	public String  getPassword() { return m_strPassword; }
	public int     getPort()     { return m_intPort; }
	public boolean getSSL()      { return m_bSSL; }

	public void setEmail(final String _value)    { m_strEmail = _value; }
	public void setIMAP(final int _value)        { m_intIMAP = _value; }
	public void setServer(final String _value)   { m_strServer = _value; }
	public void setUsername(final String _value) { m_strUsername = _value; }
	public void setPassword(final String _value) { m_strPassword = _value; }
	public void setPort(final int _value)        { m_intPort = _value; }
	public void setSSL(final boolean _value)     { m_bSSL = _value; }
}
