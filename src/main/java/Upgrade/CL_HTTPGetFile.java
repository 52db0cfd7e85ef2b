package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile
{
	/**
	 * Downloads the address into the local file.
	 *
	 * @return false when the address could not be read or the file not written.
	 */
	public static boolean getFile(String _address, String _localFileName)
	{
		try (InputStream in = new URL(_address).openConnection().getInputStream())
		{
			Files.copy(in, Paths.get(_localFileName), StandardCopyOption.REPLACE_EXISTING);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
