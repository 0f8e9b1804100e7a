// Stand-in for the remote chat service that SimsimApiHelper asks, which can't be had here: a small
// HTTP server on this machine. Whatever the path, it takes the request's text parameter and answers
// with JSON holding id, response, result and msg: result 100 with a reply made from the text, or
// result 400 when the text is empty. SimsimApiHelper.key2 points at it, ending in "text=".
package chat;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatServer {

	private final HttpServer server;
	private final AtomicInteger ids = new AtomicInteger();

	/** Listens on the loopback address; port 0 takes a free one. */
	public ChatServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String text = "";
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("text=")) {
				text = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8).trim();
			}
		}

		Map<String, String> reply = new LinkedHashMap<>();
		reply.put("id", String.valueOf(ids.incrementAndGet()));
		reply.put("response", text.isEmpty() ? "" : "You said: " + text);
		reply.put("result", text.isEmpty() ? "400" : "100");
		reply.put("msg", text.isEmpty() ? "Empty text." : "OK.");

		byte[] body = new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		ChatServer server = new ChatServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Chat stand-in: http://localhost:" + server.getPort() + "/request?text=");
	}
}
