package Util;

import Application.CL_Application;

import java.io.File;

/**
 * The install folder: every file the program reads or writes lies under it.
 */
public class CL_Path
{
	/**
	 * @return CL_Application.DEFAULT_JAR with a separator at its end.
	 */
	public static String getDefault()
	{
		String sPath = CL_Application.DEFAULT_JAR;

		return sPath.endsWith(File.separator) ? sPath : sPath + File.separator;
	}
}
