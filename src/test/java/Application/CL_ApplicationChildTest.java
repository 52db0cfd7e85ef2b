/*
 * Each test makes a fresh install folder with TestInstall.fresh, changes a file or setting, starts
 * the program in a child JVM with Child.run, then checks its output, exit code and files.
 */
package Application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.Child;
import Support.TestInstall;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Calendar;
import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

/**
 * Starts of the program in a child JVM, as `java -jar` runs it: the paths that end in an exit.
 */
class CL_ApplicationChildTest
{
	@Test
	void withoutTheMarkerTheInstallCommandIsShownAndTheProgramExits() throws Exception
	{
		Path dir = TestInstall.fresh();
		// With the marker file gone, the child must print the jar's install command, exit with 0
		// and leave PARAMETERS.XML in XMLNEW.
		Files.delete(dir.resolve("XML/ANONYMOUSEMAIL.HERE"));
		Child child = Child.run(dir, null, 30, "OK");

		assertTrue(child.output.contains("anonymousemail.jar"), child.output);
		assertEquals(0, child.exit);
		assertTrue(Files.exists(dir.resolve("XMLNEW/PARAMETERS.XML")));
	}

	@Test
	void theFolderGivenByPIsTheInstallFolder() throws Exception
	{
		Path dir = TestInstall.fresh();
		// The child starts in an unrelated temporary folder; the -p argument must still make it
		// use dir, and it must not create XMLNEW there.
		Child child = Child.run(Files.createTempDirectory("elsewhere"), "Choix de la langue", 30, "", "-p=" + dir);

		assertTrue(child.output.contains("Choix de la langue"), child.output);
		assertFalse(Files.exists(dir.resolve("XMLNEW")));
	}

	@Test
	void pirateLockShowsItsDialogThenExits() throws Exception
	{
		Path dir = TestInstall.fresh();
		TestInstall.preset(dir, "TRYS", "true");
		long start = System.currentTimeMillis();
		Child child = Child.run(dir, null, 60, "");

		assertTrue(child.output.contains("xxx PIRATE xxx"), child.output);
		assertEquals(0, child.exit);
		// Passes only when the child ran for at least 30000 ms.
		assertTrue(System.currentTimeMillis() - start >= 30000);
	}

	@Test
	void anExpiredTrialGetsItsMessageThenExits() throws Exception
	{
		Path dir = TestInstall.fresh();
		TestInstall.preset(dir, "FIRSTSTART", "false");
		TestInstall.preset(dir, "LANG", "ENG");
		// The trial began on the first day of last year.
		Preferences p = Preferences.userRoot();
		// These keys go to the user root node, which outlives the test; flush stores them before
		// the child JVM starts, so the child can read them.
		p.put("AEKEY", "1");
		p.put("AEYEARKEY", "" + (Calendar.getInstance().get(Calendar.YEAR) - 1));
		p.flush();
		Child child = Child.run(dir, null, 60, "days demo,OK");

		assertTrue(child.output.contains("0 days demo"), child.output);
		assertTrue(child.output.contains("The demo period has expired."), child.output);
		assertEquals(0, child.exit);
	}
}
