package Util;

import java.nio.charset.StandardCharsets;

/**
 * Keyed, reversible encoding of stored values. Each UTF-8 byte is mixed with the key and its
 * position and written as two upper-case hex digits, so the text is safe in XML and Preferences.
 */
public class CL_Crypto
{
	public static String cr(String _value, int _key)
	{
		StringBuilder sb = new StringBuilder();
		byte[] bytes = _value.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < bytes.length; i++)
		{
			sb.append(String.format("%02X", (bytes[i] ^ (_key + i * 7)) & 0xFF));
		}
		return sb.toString();
	}

	/**
	 * @return the decoded value, or "" when the text is not one that cr wrote.
	 */
	public static String decr(String _value, int _key)
	{
		try
		{
			byte[] bytes = new byte[_value.length() / 2];
			for (int i = 0; i < bytes.length; i++)
			{
				bytes[i] = (byte) (Integer.parseInt(_value.substring(2 * i, 2 * i + 2), 16) ^ (_key + i * 7));
			}
			return new String(bytes, StandardCharsets.UTF_8);
		}
		catch (NumberFormatException e)
		{
			return "";
		}
	}
}
