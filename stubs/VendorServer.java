/*
 * Stand-in for the vendor's servers, which can't be had here: one https server on port 443 for
 * the host names of stubs/hosts, with a self-signed certificate made by keytool.
 *   /UPGRADE/ and /DOWNLOADS/  files from the folder named at start (the upgrade text, installers)
 *   /install.aspx              the licence server: always refuses (9999)
 *   /translation-...aspx       the AI address: a plain stand-in with no AI, that answers with the
 *                              mode, language and instruction it is sent, then the text
 * Run: java stubs/VendorServer.java FOLDER CERTDIR   (CERTDIR/truststore.p12 is for the program)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VendorServer
{
	static final String NAMES = "dns:www.vendorsite.example,dns:www1.vendorsite.example,dns:activ.vendorsite.example,dns:www.softwarevendor.example";
	static final char[] PASSWORD = "changeit".toCharArray();

	public static void main(String[] args) throws Exception
	{
		Path folder = Path.of(args[0]);
		File certs = new File(args[1]);
		File keystore = new File(certs, "server.p12");
		if (!keystore.exists())
		{
			certs.mkdirs();
			keytool("-genkeypair", "-alias", "vendor", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=www.vendorsite.example",
				"-ext", "SAN=" + NAMES, "-keystore", keystore.getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
			keytool("-exportcert", "-alias", "vendor", "-keystore", keystore.getPath(), "-storepass", "changeit", "-file", new File(certs, "server.cer").getPath());
			keytool("-importcert", "-noprompt", "-alias", "vendor", "-file", new File(certs, "server.cer").getPath(),
				"-keystore", new File(certs, "truststore.p12").getPath(), "-storetype", "PKCS12", "-storepass", "changeit");
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(keystore))
		{
			ks.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, PASSWORD);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/UPGRADE/", ex -> serveFile(ex, folder));
		server.createContext("/DOWNLOADS/", ex -> serveFile(ex, folder));
		server.createContext("/install.aspx", ex -> answer(ex, 200, "9999"));
		server.createContext("/translation-international-artificial-intelligence/ia_translation.aspx", VendorServer::ai);
		server.start();
		System.out.println("VendorServer ready on 443, serving " + folder);
	}

	static void keytool(String... args) throws Exception
	{
		String[] command = new String[args.length + 1];
		command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
		System.arraycopy(args, 0, command, 1, args.length);
		if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) throw new IllegalStateException("keytool " + args[0]);
	}

	static void serveFile(HttpExchange ex, Path folder) throws IOException
	{
		Path file = folder.resolve(ex.getRequestURI().getPath().substring(1)).normalize();
		if (!file.startsWith(folder) || !Files.isRegularFile(file))
		{
			answer(ex, 404, "not found");
			return;
		}
		ex.sendResponseHeaders(200, Files.size(file));
		try (OutputStream out = ex.getResponseBody())
		{
			Files.copy(file, out);
		}
	}

	static void ai(HttpExchange ex) throws IOException
	{
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			String[] nv = pair.split("=", 2);
			form.put(nv[0], nv.length > 1 ? URLDecoder.decode(nv[1], StandardCharsets.UTF_8) : "");
		}
		String query = ex.getRequestURI().getQuery();
		String language = query == null ? "" : query.replace("LANGUAGE=", "");
		answer(ex, 200, form.get("MODE") + " (" + language + ") " + form.get("INSTRUCTION") + "\n" + form.get("TEXT"));
	}

	static void answer(HttpExchange ex, int status, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
