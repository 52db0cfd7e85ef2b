/*
 * Runs stubs/VendorServer.java as a separate Java process that serves a given folder, passing it
 * the folder that holds this JVM's trust store so its certificate goes there; start blocks until
 * the process prints its ready line. The handle is static, so stop has to come before the next
 * start.
 */
package Support;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Starts and stops the stand-in for the vendor's servers, stubs/VendorServer.java.
 */
public class VendorStub
{
	private static Process m_process = null;

	/** Serves _folder; its certificate goes where this JVM's trustStore setting points. */
	public static void start(Path _folder) throws Exception
	{
		m_process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "stubs/VendorServer.java",
			_folder.toString(), Paths.get(System.getProperty("javax.net.ssl.trustStore")).getParent().toString())
			.redirectErrorStream(true).start();
		BufferedReader in = new BufferedReader(new InputStreamReader(m_process.getInputStream()));
		StringBuilder sb = new StringBuilder();
		// Reading ends at end of stream, which comes when the process exits, so a failed start
		// throws with everything it printed.
		for (String line; (line = in.readLine()) != null; sb.append(line).append('\n'))
		{
			if (line.startsWith("VendorServer ready")) return;
		}
		throw new IllegalStateException("the stand-in server did not start:\n" + sb);
	}

	public static void stop() throws Exception
	{
		// Clearing the handle makes a second stop do nothing.
		if (m_process != null) m_process.destroyForcibly().waitFor();
		m_process = null;
	}
}
