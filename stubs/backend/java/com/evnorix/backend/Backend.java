/*
 * Stand-in for the platform's server that App.BASEURL names (it can't be had here): a small HTTP
 * server on 127.0.0.1 that does the real work on its own state, loaded from the seed files in
 * stubs/backend/resources/backend. Every answer is the envelope the app reads:
 * {"code":1,"msg":..,"data":..}; 0 with msg for a refused request; 10001 for a missing or bad token.
 * Each area of the app registers its endpoints in its own *Api class (see APIS).
 */
package com.evnorix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class Backend {

	/** The areas: each registers its routes and loads its seed file. */
	static final Consumer<Backend>[] APIS = apis(AuthApi::register, StaffApi::register, MeApi::register,
			DiscoverApi::register, MessageApi::register, ShopApi::register, GoodsApi::register,
			CouponApi::register, OrderApi::register, MoneyApi::register, HomeApi::register);

	public interface Route {
		Object handle(Call call) throws Exception;
	}

	/** A refused request: answered with its code and msg. */
	public static class Fail extends RuntimeException {
		final int code;

		public Fail(String msg) {
			this(0, msg);
		}

		public Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	/** One request: its form and query parameters, its headers, and the user its token names. */
	public class Call {
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, String> headers = new HashMap<>();
		/** The msg sent with a successful answer. */
		public String msg = "成功";

		public String str(String name) {
			String v = params.get(name);
			return v == null ? "" : v;
		}

		public int num(String name, int def) {
			try {
				return Integer.parseInt(str(name).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}

		/** The user of the XX-Token header, or a 10001 answer. */
		public JsonObject user() {
			Integer id = tokens.get(headers.getOrDefault("xx-token", ""));
			JsonObject u = id == null ? null : find("users", id);
			if (u == null) throw new Fail(10001, "token无效,请重新登录");
			return u;
		}
	}

	public final Gson gson = new Gson();
	/** The state: table name to rows. */
	public final JsonObject db = new JsonObject();
	public final Map<String, Integer> tokens = new HashMap<>();
	private final Map<String, Route> routes = new LinkedHashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private HttpServer server;

	@SafeVarargs
	private static Consumer<Backend>[] apis(Consumer<Backend>... a) {
		return a;
	}

	/** Loads the seed files, registers every area and listens on a free port of 127.0.0.1. */
	public static Backend start() throws Exception {
		Backend b = new Backend();
		// Bound first, so that a seed can already name the addresses of its images.
		b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		for (Consumer<Backend> api : APIS) api.accept(b);
		b.server.createContext("/", b::serve);
		b.server.start();
		return b;
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to put in App.BASEURL. */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void route(String path, Route r) {
		routes.put(path, r);
	}

	/** Merges the tables of a seed file (a JSON object of arrays) into the state. */
	public void seed(String name) {
		InputStream in = Backend.class.getResourceAsStream("/backend/" + name);
		if (in == null) throw new IllegalStateException("no seed " + name);
		JsonObject o = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) db.add(e.getKey(), e.getValue());
	}

	public JsonArray table(String name) {
		if (!db.has(name)) db.add(name, new JsonArray());
		return db.getAsJsonArray(name);
	}

	public JsonObject find(String table, int id) {
		for (JsonElement e : table(table)) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
		}
		return null;
	}

	/** The rows of a table that match, newest (highest id) first. */
	public List<JsonObject> rows(String table, Predicate<JsonObject> match) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : table(table)) if (match.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
		out.sort((x, y) -> y.get("id").getAsInt() - x.get("id").getAsInt());
		return out;
	}

	/** The page object of the call's "page" (from 1) and "size" (10 by default) over the rows. */
	public JsonObject page(List<JsonObject> rows, Call call) {
		int page = Math.max(call.num("page", 1), 1), size = Math.max(call.num("size", 10), 1);
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) data.add(rows.get(i));
		JsonObject out = new JsonObject();
		out.addProperty("total", rows.size());
		out.addProperty("per_page", size);
		out.addProperty("current_page", page);
		out.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
		out.add("data", data);
		return out;
	}

	/** Adds a row with the next free id and returns it. */
	public JsonObject insert(String table, JsonObject row) {
		int max = 0;
		for (JsonElement e : table(table)) max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
		row.addProperty("id", max + 1);
		table(table).add(row);
		return row;
	}

	public String newToken(int userId) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, userId);
		return t;
	}

	/** Keeps an image sent as Base64 and returns the address it is served at. */
	public String saveImage(String base64) {
		String name = "files/" + (files.size() + 1) + ".jpg";
		files.put(name, Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "")));
		return baseUrl() + name;
	}

	private void serve(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			byte[] out;
			String type = "application/json; charset=utf-8";
			if (files.containsKey(path)) {
				out = files.get(path);
				type = "image/jpeg";
			} else {
				Call call = new Call();
				parse(ex.getRequestURI().getRawQuery(), call.params);
				parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), call.params);
				for (Map.Entry<String, java.util.List<String>> h : ex.getRequestHeaders().entrySet()) {
					call.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
				}
				out = answer(path, call).getBytes(StandardCharsets.UTF_8);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(files.containsKey(path) || routes.containsKey(path) ? 200 : 404, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ex.close();
		}
	}

	private synchronized String answer(String path, Call call) {
		JsonObject env = new JsonObject();
		Route r = routes.get(path);
		try {
			if (r == null) throw new Fail("no such endpoint: " + path);
			Object data = r.handle(call);
			env.addProperty("code", 1);
			env.addProperty("msg", call.msg);
			env.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
		} catch (Fail f) {
			env.addProperty("code", f.code);
			env.addProperty("msg", f.getMessage());
			env.add("data", new JsonArray());
		} catch (Exception e) {
			e.printStackTrace();
			env.addProperty("code", 0);
			env.addProperty("msg", String.valueOf(e));
		}
		System.out.println("[backend] " + path + " " + call.params.keySet() + " -> " + env.get("code") + " " + env.get("msg"));
		return env.toString();
	}

	private static void parse(String form, Map<String, String> into) throws Exception {
		if (form == null || form.isEmpty()) return;
		for (String pair : form.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
			into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
		return bo.toByteArray();
	}
}
