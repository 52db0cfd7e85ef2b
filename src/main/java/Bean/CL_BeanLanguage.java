package Bean;

/**
 * Plain holder for one language of LANGUAGES.XML; the ID is the language's combo position.
 */
public class CL_BeanLanguage
{
	private int    m_intID      = 0;
	private String m_strCode    = null;
	private String m_strCountry = null;

	public CL_BeanLanguage(final int _id, final String _code, final String _country)
	{
		m_intID = _id;
		m_strCode = _code;
		m_strCountry = _country;
	}

	public int    getID()      { return m_intID; }
	public String getCode()    { return m_strCode; }
	public String getCountry() { return m_strCountry; }
}
