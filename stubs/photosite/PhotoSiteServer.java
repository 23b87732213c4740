// Stand-in for the photo site behind flickUrl (its explore page and photos), reached as an HTTP proxy.
package photosite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;

/** Serves /explore (a modelExport line listing the folder's images) and /photos/<file>; else 404. */
public class PhotoSiteServer {
	private static final String IMAGE = "[\\w.-]+\\.(?i:jpe?g|png)";
	private final File folder;
	private HttpServer server;

	public PhotoSiteServer(File imageFolder) {
		folder = imageFolder;
	}

	public void start(int port) throws IOException {
		// Listens on the loopback address only, so unlike the public site it answers just this
		// machine; a port of 0 takes a free port, which getPort then reports.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex) throws IOException {
		// As a proxy the request line holds an absolute URI; its path is routed, its host reused.
		URI uri = ex.getRequestURI();
		String path = uri.getPath(), host = uri.getAuthority(), type = null;
		if (host == null)
			host = ex.getRequestHeaders().getFirst("Host");
		byte[] body = null;
		if ("/explore".equals(path)) {
			StringBuilder rows = new StringBuilder();
			String[] names = folder.list((d, n) -> n.matches(IMAGE));
			Arrays.sort(names == null ? names = new String[0] : names);
			for (String n : names)
				rows.append(rows.length() > 0 ? "," : "").append("{\"row\":[{\"sizes\":{\"l\":{\"url\":\"http://")
						.append(host).append("/photos/").append(n).append("\"}}}]}");
			body = ("<html><head><script>\nvar page = {\nmodelExport: {\"rows\":[" + rows
					+ "]},\n};\n</script></head><body>Explore</body></html>\n").getBytes("UTF-8");
			type = "text/html; charset=utf-8";
		} else if (path != null && path.startsWith("/photos/") && path.substring(8).matches(IMAGE)) {
			File f = new File(folder, path.substring(8));
			if (f.isFile()) {
				body = Files.readAllBytes(f.toPath());
				type = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
			}
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
		ex.close();
	}
}
