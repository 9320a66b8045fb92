package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalsalix.mc.utils.StreamUtils;

/**
 * STAND-IN for the lock SDK's server, which commands locks and can't be had here. Test code. A
 * plain HTTP server on 127.0.0.1 that answers the SDK's requests from its data file, a JSON object
 * read anew for each request:
 * <pre>
 * { "keys":   [ { "mobileId": …, "lockId": …(Base64), "key": {…crypt artifacts…} } ],
 *   "grants": [ { "userId": …, "grantId": …, "grant": {…} } ],
 *   "notifications": [ { "mobileId": …, "notification": { "id": …, "type": …, … } } ] }
 * </pre>
 * Served: a key request (POST …/Mobiles/{mobileId}/Keys/$/Request, body {"lockId": …}) gives the
 * mobile's key for the lock; a grant request (GET …/Users/{userId}/UserGrants/{grantId}) gives the
 * grant; GET …/Mobiles/{mobileId}/Notifications gives the mobile's notifications, and DELETE
 * …/Mobiles/{mobileId}/Notifications/{id} removes one from the data file. What the data file lacks gives 404. More requests are served by adding a {@link Route} in
 * the constructor.
 */
public class StandInSdkServer {

	/** Answers one request: the JSON body to send, or null for 404. */
	public interface Handler {
		String handle(JsonObject data, Matcher path, JsonObject body);
	}

	/** A request the server serves: its method and the pattern of its (decoded) path. */
	public static class Route {
		final String method;
		final Pattern path;
		final Handler handler;

		public Route(String method, String pathRegex, Handler handler) {
			this.method = method;
			this.path = Pattern.compile(pathRegex);
			this.handler = handler;
		}
	}

	private final File dataFile;
	private final List<Route> routes = new ArrayList<>();
	private HttpServer server;

	public StandInSdkServer(File dataFile) {
		this.dataFile = dataFile;
		routes.add(new Route("POST", ".*/api/v1/Mobiles/([^/]+)/Keys/\\$/Request", (data, path, body) ->
				find(data.getAsJsonArray("keys"), "mobileId", path.group(1), "lockId", body.get("lockId").getAsString(), "key")));
		routes.add(new Route("GET", ".*/api/v1/Users/([^/]+)/UserGrants/([^/]+)", (data, path, body) ->
				find(data.getAsJsonArray("grants"), "userId", path.group(1), "grantId", path.group(2), "grant")));
		routes.add(new Route("GET", ".*/api/v1/Mobiles/([^/]+)/Notifications", (data, path, body) ->
				notifications(data, path.group(1), null)));
		routes.add(new Route("DELETE", ".*/api/v1/Mobiles/([^/]+)/Notifications/([^/]+)", (data, path, body) ->
				notifications(data, path.group(1), path.group(2))));
	}

	/** Starts serving on a free port of 127.0.0.1; returns the base URI. */
	public String start() throws IOException {
		return start(0);
	}

	/** Starts serving on the port of 127.0.0.1 (0: a free one); returns the base URI. */
	public String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();

		String answer = null;
		int status = 404;
		try (InputStream in = exchange.getRequestBody()) {
			String bodyText = new String(StreamUtils.readToEnd(in), StandardCharsets.UTF_8);
			JsonObject body = bodyText.isEmpty() ? new JsonObject() : JsonParser.parseString(bodyText).getAsJsonObject();
			// Only the method and path pick a route. Request headers, such as authorization, are
			// never read, so any caller is served, unlike the real server.
			for (Route route : routes) {
				Matcher matcher = route.path.matcher(path);
				if (route.method.equals(method) && matcher.matches()) {
					JsonObject data = JsonParser.parseString(
							new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
					answer = route.handler.handle(data, matcher, body);
					status = answer == null ? 404 : 200;
					break;
				}
			}
		} catch (RuntimeException e) {
			status = 500;
		}

		byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The value under valueName of the entry whose two fields match, as JSON; null if none. */
	private static String find(JsonArray entries, String name1, String value1, String name2, String value2, String valueName) {
		if (entries == null) {
			return null;
		}
		for (JsonElement element : entries) {
			JsonObject entry = element.getAsJsonObject();
			if (value1.equals(entry.get(name1).getAsString()) && value2.equals(entry.get(name2).getAsString())) {
				return entry.get(valueName).toString();
			}
		}
		return null;
	}

	/**
	 * The mobile's notifications as a JSON array; with deleteId, drops that one from the data file
	 * instead and gives it, or null if the mobile has no such notification.
	 */
	private String notifications(JsonObject data, String mobileId, String deleteId) {
		JsonArray entries = data.has("notifications") ? data.getAsJsonArray("notifications") : new JsonArray();
		JsonArray mobileNotifications = new JsonArray();
		for (int i = 0; i < entries.size(); i++) {
			JsonObject entry = entries.get(i).getAsJsonObject();
			JsonObject notification = entry.getAsJsonObject("notification");
			if (!mobileId.equals(entry.get("mobileId").getAsString())) {
				continue;
			}
			if (deleteId == null) {
				mobileNotifications.add(notification);
			} else if (deleteId.equals(notification.get("id").getAsString())) {
				entries.remove(i);
				try {
					Files.write(dataFile.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
				return notification.toString();
			}
		}
		return deleteId == null ? mobileNotifications.toString() : null;
	}
}
