/*
 * Holds one name/value pair of strings. The pair is either given in full to the two-argument
 * constructor or built empty and filled through the setters. Each getter returns whatever was last
 * stored in its field.
 */
package Bean;

public class CL_BeanXMLParameter 
{
	/**
	 * Both fields start null, so a bean made with the no-argument constructor returns null from
	 * either getter until the matching setter has run.
	 */
	private String m_strName = null;
	private String m_strValue = null;
	
	//===================================================================
	// CONSTRUCTEUR
	//===================================================================
	public CL_BeanXMLParameter() 
	{		
	}
	
	//===================================================================
	// CONSTRUCTEUR
	//===================================================================
	public CL_BeanXMLParameter(final String _name,final String _value) 
	{
		// Stores the arguments as given, with no check for null or empty strings.
		m_strName = _name;
		m_strValue = _value;
	}
	//===================================================================
	// GETTEUR
	//===================================================================
	public String getName() 
	{
		return m_strName;
	}
	//===================================================================
	// GETTEUR
	//===================================================================
	public String getValue() 
	{
		return m_strValue;
	}

	//===================================================================
	// SETTER
	//===================================================================
	public void setName(final String _value) 
	{
		m_strName = _value;
	}
	
	//===================================================================
	// SETTER
	//===================================================================
	public void setValue(final String _value) 
	{
		m_strValue = _value;
	}
}
