package Upgrade;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CL_UpgradeSoftwares
{
	/** The version that the upgrade text names, as read by versionIsHigher. */
	public static String VERSIONUPGRADE = "";

	/**
	 * Reads the version on the first line of the upgrade text into VERSIONUPGRADE.
	 *
	 * @return true when it is higher than _version, compared number by number ("2026.10.0" is
	 *         higher than "2026.9.1").
	 */
	public static boolean versionIsHigher(String _path, String _version)
	{
		try
		{
			VERSIONUPGRADE = Files.readAllLines(Paths.get(_path), StandardCharsets.UTF_8).get(0).trim();
			String[] upgrade = VERSIONUPGRADE.split("\\.");
			String[] current = _version.split("\\.");
			for (int i = 0; i < Math.max(upgrade.length, current.length); i++)
			{
				int iUpgrade = i < upgrade.length ? Integer.parseInt(upgrade[i]) : 0;
				int iCurrent = i < current.length ? Integer.parseInt(current[i]) : 0;
				if (iUpgrade != iCurrent) return iUpgrade > iCurrent;
			}
		}
		catch (IOException | RuntimeException e)
		{
			e.printStackTrace();
		}
		return false;
	}
}
