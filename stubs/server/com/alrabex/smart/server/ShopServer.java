/*
 * Stand-in for the shop backend that the app talks to (it is not part of this project).
 * JDK HttpServer on the loopback address. Each request body is the 3DES-encrypted JSON of the
 * app's param (the same protocol as utils/secret/SecretUtil); each answer is the encrypted JSON
 * of the entity the app reads, rescode "00000" or another code with resmsg_cn when refused.
 * The catalogue (goods, brands, banners, articles, regions, version) is read from
 * shop-catalogue.json beside this file; users, addresses, carts, orders, collections,
 * comments and messages are kept in memory. Payment never completes here: orders stay unpaid.
 */
package com.alrabex.smart.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ShopServer {

	/** One endpoint: the decrypted param in, the answer's JSON out. */
	interface Handler {
		JsonObject handle(JsonObject param);
	}

	static final String OK = "00000";

	private final HttpServer http;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	public final JsonObject catalogue;
	final ShopState state;
	private final String key;
	private final String iv;
	private String base;
	private boolean stopped;

	public ShopServer() throws IOException {
		key = env("SHOP_3DES_KEY", "smartshopdevelopmentkey1");
		iv = env("SHOP_3DES_IV", "devivec8");
		try (InputStream in = ShopServer.class.getResourceAsStream("/shop-catalogue.json")) {
			catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		state = new ShopState(this);
		state.register(routes);
		http.createContext("/", this::serve);
	}

	/** Starts serving and returns the base URL, http://127.0.0.1:port. */
	public String start() {
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		return base;
	}

	public void stop() {
		if (!stopped) {
			stopped = true;
			http.stop(0);
		}
	}

	public String baseUrl() {
		return base;
	}

	/**
	 * The stand-in's push sender: keeps the message in the user's message centre, with target (the
	 * JSON of where a tap leads, e.g. {"type":"1","goodsId":"g1"}) as its skip, and returns the
	 * payload the push service delivers to the app: the target's fields with title and content.
	 */
	public byte[] push(String userId, String title, String content, String target) {
		state.message(userId, title, content, target);
		JsonObject payload = JsonParser.parseString(target).getAsJsonObject();
		payload.addProperty("title", title);
		payload.addProperty("content", content);
		return payload.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** The stand-in's SMS outbox: the last captcha sent to a mobile, or null. */
	public String lastCaptcha(String mobile) {
		return state.captchas.get(mobile);
	}

	/**
	 * The shop moves an order on: "2" paid, "3" sent, "4" received. Payment never completes
	 * through the app, so only this call takes an order past unpaid. False for an unknown order.
	 */
	public boolean advanceOrder(String orderId, String status) {
		return state.advanceOrder(orderId, status);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type;
		try {
			if (path.startsWith("/img/")) {
				body = state.images.getOrDefault(path, PNG);
				type = "image/png";
			} else if (path.startsWith("/download/")) {
				body = APK;
				type = "application/vnd.android.package-archive";
			} else if (path.startsWith("/page/") || path.startsWith("/toWebGoodsPage/")) {
				body = ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				Handler handler = routes.get(path);
				if (handler == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				JsonObject param = JsonParser.parseString(decrypt(readParam(exchange))).getAsJsonObject();
				JsonObject answer = handler.handle(param);
				if (!answer.has("rescode")) {
					answer.addProperty("rescode", OK);
					answer.addProperty("resmsg_cn", "成功");
				}
				body = encrypt(answer.toString().replace("{base}", base)).getBytes(StandardCharsets.UTF_8);
				type = "text/plain; charset=utf-8";
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The encrypted param: the whole body, or the "param" part of a multipart upload. */
	private String readParam(HttpExchange exchange) throws IOException {
		String body;
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			body = out.toString(StandardCharsets.ISO_8859_1.name());
		}
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		state.upload = null;
		if (contentType != null && contentType.startsWith("multipart/")) {
			state.upload = part(body, "file").getBytes(StandardCharsets.ISO_8859_1);
			return part(body, "param").trim();
		}
		return new String(body.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
	}

	/** The content of one part of a multipart body (read as ISO-8859-1, so bytes stay as they are). */
	private static String part(String body, String name) {
		int at = body.indexOf("name=\"" + name + "\"");
		if (at < 0) {
			return "";
		}
		int start = body.indexOf("\r\n\r\n", at) + 4;
		return body.substring(start, body.indexOf("\r\n--", start));
	}

	String decrypt(String text) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("undecryptable request", e);
		}
	}

	String encrypt(String text) {
		try {
			return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(
				new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))),
				new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
		return cipher;
	}

	private static String env(String name, String fallback) {
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? fallback : value;
	}

	// ---- small JSON helpers shared with ShopState ----

	static final Gson GSON = new Gson();

	static String s(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int n(JsonObject o, String name, int fallback) {
		try {
			return Integer.parseInt(s(o, name));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	static JsonObject refuse(String code, String message) {
		JsonObject o = new JsonObject();
		o.addProperty("rescode", code);
		o.addProperty("resmsg_cn", message);
		return o;
	}

	static JsonObject ok() {
		return new JsonObject();
	}

	/** A QueryResult: one page of rows, with the total count. */
	static JsonObject page(JsonArray rows, JsonObject param) {
		int current = Math.max(1, n(param, "current", 1));
		int size = Math.max(1, n(param, "pageSize", 10));
		JsonArray data = new JsonArray();
		for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
			data.add(rows.get(i));
		}
		JsonObject o = new JsonObject();
		o.add("data", data);
		o.addProperty("totalNum", rows.size());
		return o;
	}

	/** The file behind the version answer's download URL (no real package; 64 KiB of filler). */
	private static final byte[] APK = new byte[64 * 1024];

	/** A 1x1 grey PNG for every image URL. */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");
}
