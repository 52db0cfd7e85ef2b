package Util;

public class CL_ABC
{
	/**
	 * Turns the digit code computed by CL_Licence into the letters the user types: each digit d
	 * becomes the letter A + d, every other character is kept.
	 */
	public static String convert(String _code)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : _code.toCharArray())
		{
			sb.append(Character.isDigit(c) ? (char) ('A' + (c - '0')) : c);
		}
		return sb.toString();
	}
}
