package Support;

import Application.CL_Application;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

/**
 * A fresh copy of the shipped install folder for each test, and a Preferences root of this JVM's
 * own (surefire forks one JVM per test class).
 */
public class TestInstall
{
	public static final Path PREFS;

	static
	{
		try
		{
			PREFS = Files.createTempDirectory("prefs");
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		System.setProperty("java.util.prefs.userRoot", PREFS.toString());
	}

	/** The shipped install folder, copied; it becomes the program's folder. */
	public static Path fresh() throws Exception
	{
		Path source = Paths.get("src/main/install");
		Path dir = Files.createTempDirectory("install");
		try (Stream<Path> files = Files.walk(source))
		{
			for (Path p : (Iterable<Path>) files::iterator)
			{
				Path target = dir.resolve(source.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.copy(p, target);
			}
		}
		java.util.prefs.Preferences.userRoot().clear();
		CL_Application.DEFAULT_JAR = dir.toString();
		return dir;
	}

	/** A fresh folder whose update files already stand in XML/, as after a first start. */
	public static Path installed() throws Exception
	{
		Path dir = fresh();
		try (Stream<Path> files = Files.list(dir.resolve("XMLNEW")))
		{
			for (Path p : (Iterable<Path>) files::iterator)
			{
				Files.move(p, dir.resolve("XML").resolve(p.getFileName()));
			}
		}
		Files.delete(dir.resolve("XMLNEW"));
		return dir;
	}

	/** Sets a value in the update folder's PARAMETERS.XML, before a start. */
	public static void preset(Path _dir, String _name, String _value) throws IOException
	{
		Path p = _dir.resolve("XMLNEW/PARAMETERS.XML");
		Files.writeString(p, Files.readString(p).replaceAll("NAME=\"" + _name + "\" VALUE=\"[^\"]*\"", "NAME=\"" + _name + "\" VALUE=\"" + _value + "\""));
	}
}
