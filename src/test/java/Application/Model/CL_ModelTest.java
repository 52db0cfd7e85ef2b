/*
 * Checks the name/value stores under XML/ on an installed copy: CL_Parameters and CL_Licences read
 * and write by name, CL_Parameters3 updates only names its file already holds, and CL_Crypto gives
 * back a value only with the same key. The crypto test reads and writes no file, so it needs no
 * install.
 */
package Application.Model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.TestInstall;

import Util.CL_Crypto;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The name/value files under XML/ and the encoding of the values stored in them.
 */
class CL_ModelTest
{
	@Test
	void nameValueFilesReadWriteAndMergeByName() throws Exception
	{
		Path dir = TestInstall.installed();
		// An unknown name reads as null, not as an empty string.
		assertNull(CL_Parameters.get("ABSENT"));
		CL_Parameters.set("LANG", "ENG");
		CL_Parameters.set("ADDED", "x");
		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("x", CL_Parameters.get("ADDED"));

		// PARAMETERS3 takes only the names it holds.
		Files.copy(dir.resolve("XML/PARAMETERS.XML"), dir.resolve("XML/PARAMETERS3.XML"));
		// PARAMETERS3.XML starts as a copy of PARAMETERS.XML, so STYLE exists and is updated,
		// while UNKNOWN is dropped without any error.
		CL_Parameters3.updateRecord("STYLE", "GTK");
		CL_Parameters3.updateRecord("UNKNOWN", "y");
		String merged = Files.readString(dir.resolve("XML/PARAMETERS3.XML"));
		assertTrue(merged.contains("NAME=\"STYLE\" VALUE=\"GTK\""));
		assertFalse(merged.contains("UNKNOWN"));

		CL_Licences.set("CRYPTO_A", "a");
		assertEquals("a", CL_Licences.get("CRYPTO_A"));
	}

	@Test
	void storedValuesDecodeOnlyWithTheirKey()
	{
		String base = CL_Crypto.cr("20000101", 29);
		assertEquals("20000101", CL_Crypto.decr(base, 29));
		// Decoding with a different key must not give back the plain text; the test does not ask
		// for an exception.
		assertNotEquals("20000101", CL_Crypto.decr(base, 24));
		assertEquals("", CL_Crypto.cr("", 29));
		assertEquals("", CL_Crypto.decr("", 29));
		// Text that is not hex decodes to an empty string instead of throwing.
		assertEquals("", CL_Crypto.decr("not hex", 29));
	}
}
