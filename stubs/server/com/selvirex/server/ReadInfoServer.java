/*
 * Stand-in for the reader app's server, which can't be had here: a small working replacement for
 * the reading-info sync that LibHttpOperate.SynchronizeReadInfo posts to ConfigDao's server
 * address. It takes the form-encoded reading info (UTF-8) at any path, keeps the latest record per
 * bookId in memory, and answers with a text made from what it received and now holds. It listens
 * on the loopback address only.
 *
 * Start: java stubs/server/com/selvirex/server/ReadInfoServer.java [port]   (default 8080)
 * then store http://127.0.0.1:<port>/ as ConfigDao's server.
 */
package com.selvirex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ReadInfoServer {

	/** 每本书最新的阅读记录，按 bookId 保存 */
	private final Map<String, Map<String, String>> records = new ConcurrentHashMap<String, Map<String, String>>();

	/** Starts listening on 127.0.0.1 at the given port (0 picks a free one). */
	public static HttpServer start(int port) throws IOException {
		final ReadInfoServer store = new ReadInfoServer();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> store.handle(exchange));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("reading-info server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> record = parseForm(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
		String bookId = record.get("bookId");
		int status;
		String answer;
		if (!"POST".equals(exchange.getRequestMethod()) || bookId == null) {
			status = 400;
			answer = "同步失败：需要以POST提交bookId";
		} else {
			records.put(bookId, record);
			status = 200;
			answer = "同步成功：" + record + "，共" + records.size() + "本书";
		}
		byte[] bytes = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> fields = new TreeMap<String, String>();
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return fields;
	}
}
