package Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CL_Dateformat
{
	/**
	 * @return a new yyyyMMdd format, for the caller's thread alone.
	 */
	public static DateFormat getyyyyMMdd()
	{
		return new SimpleDateFormat("yyyyMMdd");
	}
}
