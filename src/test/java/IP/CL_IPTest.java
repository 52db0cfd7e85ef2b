/*
 * Calls the licence clients CL_IP and CL_IP2 once with a VendorServer process running and once
 * with none, and checks the codes and flags each returns.
 */
package IP;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Support.VendorStub;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The licence server clients against the stand-in server, which always refuses, and without it.
 */
class CL_IPTest
{
	@Test
	void theLicenceServerRefuses() throws Exception
	{
		VendorStub.start(Files.createTempDirectory("served"));
		try
		{
			// With the server answering, the count, the maximum and the uninstall call all give
			// 9999, and of CL_IP2's flags only the not-OK one is set.
			CL_IP.install("AE10-USER-NAME", "CODE");
			assertEquals(9999, CL_IP.getCount());
			assertEquals(9999, CL_IP.getMax());
			assertEquals(9999, CL_IP.uninstall("AE10-USER-NAME", "CODE"));
			CL_IP2.verify("AE10-USER-NAME", "CODE");
			assertTrue(CL_IP2.isNotOK());
			assertFalse(CL_IP2.isNotConnected() || CL_IP2.isOK());
		}
		finally
		{
			VendorStub.stop();
		}
	}

	@Test
	void anUnreachableServerIsNotConnected()
	{
		// No server runs here, because the other test's finally stops its process; the calls give
		// 999999, and CL_IP2 reports not connected rather than not OK.
		CL_IP.install("AE10-USER-NAME", "CODE");
		assertEquals(999999, CL_IP.getCount());
		assertEquals(999999, CL_IP.uninstall("AE10-USER-NAME", "CODE"));
		CL_IP2.verify("AE10-USER-NAME", "CODE");
		assertTrue(CL_IP2.isNotConnected());
		assertFalse(CL_IP2.isNotOK());
	}
}
