/*
 * Starts AppProbe in a new JVM with the same classpath, Preferences root, hosts file and trust
 * store as this one, so the child sees the install and server the tests prepared. The caller gets
 * back the child's merged output and, when the child ended by itself, its exit value. A reader
 * thread collects the output while the calling thread polls for the stop text or the time limit,
 * and both touch the buffer only under its lock.
 */
package Support;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the program in a child JVM through AppProbe, on this JVM's Preferences root and settings.
 */
public class Child
{
	public String output = "";
	/**
	 * Stays -1 when the child had to be ended forcibly.
	 */
	public int    exit   = -1;

	/**
	 * Runs in _workDir until the child exits, a line holds _until, or _seconds pass; then ends it.
	 */
	public static Child run(Path _workDir, String _until, int _seconds, String _clicks, String... _args) throws Exception
	{
		// java.home picks the same Java that runs the tests, and -Duser.language=en sets the child
		// JVM's default language to English.
		List<String> command = new ArrayList<String>(List.of(
			Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
			"-cp", System.getProperty("java.class.path"),
			"-Djava.util.prefs.userRoot=" + TestInstall.PREFS,
			"-Duser.language=en",
			"-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"),
			"-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore"),
			"-Djavax.net.ssl.trustStorePassword=changeit",
			"-Dprobe.click=" + _clicks,
			"Support.AppProbe"));
		command.addAll(List.of(_args));
		// The work folder becomes the child's current directory, and error output is merged into
		// the stream read below.
		Process process = new ProcessBuilder(command).directory(_workDir.toFile()).redirectErrorStream(true).start();
		Child child = new Child();
		StringBuilder sb = new StringBuilder();
		Thread reader = new Thread(() ->
		{
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
			{
				for (String line; (line = in.readLine()) != null; )
				{
					synchronized (sb) { sb.append(line).append('\n'); }
				}
			}
			catch (Exception e)
			{
				// the child was ended
			}
		});
		reader.start();
		long end = System.currentTimeMillis() + _seconds * 1000L;
		while (process.isAlive() && System.currentTimeMillis() < end)
		{
			// A null _until waits only for exit or the time limit.
			synchronized (sb) { if (_until != null && sb.indexOf(_until) >= 0) break; }
			Thread.sleep(100);
		}
		// A child that is still alive is killed and waited for; exitValue is recorded only for one
		// that exited by itself.
		if (process.isAlive()) process.destroyForcibly().waitFor();
		else child.exit = process.exitValue();
		// Gives the reader at most 5 s to drain what the child printed before it ended.
		reader.join(5000);
		child.output = sb.toString();
		return child;
	}
}
