/*
 * Checks the licence rules on their own, on an installed copy: the trial day count CL_Registry
 * derives from the AEKEY and AEYEARKEY Preferences entries, CL_Licence's refusal of bad name and
 * code pairs, and CL_RegistryUser's check of the shipped, empty LICENCE.XML.
 */
package Licence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.Gui;
import Support.TestInstall;

import java.util.Calendar;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The trial's day count, the licence code check and the licence file check at start.
 */
class CL_LicenceRulesTest
{
	@BeforeEach
	void install() throws Exception
	{
		Gui.closeAll();
		TestInstall.installed();
	}

	@AfterEach
	void close()
	{
		Gui.closeAll();
	}

	@Test
	void theTrialCountsThirtyDaysDownAndStaysExpired()
	{
		Preferences p = Preferences.userRoot();
		Calendar now = Calendar.getInstance();
		CL_Registry.insertKEYS();
		assertEquals(30, CL_Registry.verifyKEYS());

		// Moves the stored start day back by at most ten days, but never before day 1 of this
		// year; on day 5, for example, daysAgo is 4 and 26 days remain.
		int daysAgo = Math.min(10, now.get(Calendar.DAY_OF_YEAR) - 1);
		p.put("AEKEY", "" + (now.get(Calendar.DAY_OF_YEAR) - daysAgo));
		assertEquals(30 - daysAgo, CL_Registry.verifyKEYS());

		// A start day in the previous year ends the trial, which gives 0.
		p.put("AEYEARKEY", "" + (now.get(Calendar.YEAR) - 1));
		p.put("AEKEY", "1");
		assertEquals(0, CL_Registry.verifyKEYS());
		// Once expired, keys of today do not start a new trial.
		p.put("AEYEARKEY", "" + now.get(Calendar.YEAR));
		p.put("AEKEY", "" + now.get(Calendar.DAY_OF_YEAR));
		assertEquals(0, CL_Registry.verifyKEYS());
	}

	@Test
	void theLicenceCodeCheckRefusesShortNamesAndWrongCodes()
	{
		// A null first argument is passed; each name and code pair here must return false.
		assertFalse(CL_Licence.controlLicence(null, "AE-SHORT", "ABC"));
		assertFalse(CL_Licence.controlLicence(null, "AE10-LONGER-NAME", "ABC-DEF"));
		assertFalse(CL_Licence.controlLicence(null, "", ""));
	}

	@Test
	void anEmptyLicenceFileShowsTheNotOkImage()
	{
		assertFalse(CL_RegistryUser.verifyKEYS());
		// The failed check opens a window that mentions LICENCE.XML, and the user name reads as
		// empty.
		assertTrue(Gui.opened("LICENCE.XML"));
		assertEquals("", CL_RegistryUser.getName());
	}
}
