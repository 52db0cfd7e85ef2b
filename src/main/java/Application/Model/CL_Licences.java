package Application.Model;

/**
 * The licence file, XML/LICENCE.XML (CRYPTO_A, CRYPTO_B, CRYPTO_C).
 */
public class CL_Licences
{
	private static final String FILE = "LICENCE.XML";

	public static String get(String _name)              { return CL_XMLFile.get(FILE, _name); }
	public static void set(String _name, String _value) { CL_XMLFile.set(FILE, _name, _value, true); }
}
