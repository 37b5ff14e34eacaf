// Replacement for the app's server at http://api.example/ and http://app.example/ (not the real one): serves the tests on 127.0.0.1:80.
package com.mivara.jieshouji.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AppServer implements HttpHandler {
	/** Shared secret: the same key the app's AesEncryptor uses by default. */
	static final String KEY = "Jsj2014AppKey!#9";
	static final String JSON = "application/json; charset=utf-8";

	final HttpServer server;
	final JSONObject release;
	final Map<String, Integer> visits = new HashMap<String, Integer>();
	final Map<String, String> unlockCodes = new HashMap<String, String>();
	final Random random = new SecureRandom();
	int totalVisits;

	AppServer(HttpServer server, JSONObject release) {
		this.server = server;
		this.release = release;
	}

	public static AppServer start(File releaseFile) throws IOException {
		JSONObject release;
		try {
			release = new JSONObject(new String(Files.readAllBytes(releaseFile.toPath()), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException("bad release file " + releaseFile, e);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		AppServer app = new AppServer(server, release);
		server.createContext("/", app);
		server.start();
		return app;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> params = new HashMap<String, String>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
			String ac = params.get("ac");
			String p = params.get("p");
			JSONObject request = p == null ? null : decrypt(p);
			if ("upgrade".equals(ac)) {
				send(exchange, 200, JSON, upgrade().toString());
			} else if ("share".equals(ac) && request != null) {
				recordVisit(request.getString("deviceid"));
				boolean zh = "zh".equals(request.optString("lang"));
				send(exchange, 200, "text/html; charset=utf-8", "<html><body><p>"
						+ (zh ? "谢谢您的帮助！" : "Thank you for your help!") + "</p></body></html>");
			} else if ("getkey".equals(ac) && request != null) {
				send(exchange, 200, JSON, getKey(request.getString("deviceid")).toString());
			} else if ("count".equals(ac)) {
				send(exchange, 200, JSON, count().toString());
			} else if ("share".equals(ac) || "getkey".equals(ac)) {
				send(exchange, 400, "text/plain", "missing p");
			} else {
				send(exchange, 404, "text/plain", "unknown ac");
			}
		} catch (GeneralSecurityException e) {
			send(exchange, 400, "text/plain", "bad p");
		} catch (IllegalArgumentException e) {
			send(exchange, 400, "text/plain", "bad p");
		} catch (JSONException e) {
			send(exchange, 400, "text/plain", "bad p");
		}
	}

	JSONObject upgrade() throws JSONException {
		JSONObject out = new JSONObject();
		out.put("version_name", release.getString("version_name"));
		out.put("version_code", release.getInt("version_code"));
		out.put("packageurl", release.getString("packageurl"));
		out.put("versioninfo", release.getString("versioninfo"));
		out.put("old_update", release.getString("old_update"));
		return out;
	}

	synchronized void recordVisit(String deviceId) {
		Integer n = visits.get(deviceId);
		visits.put(deviceId, n == null ? 1 : n + 1);
		totalVisits++;
	}

	synchronized JSONObject getKey(String deviceId) throws JSONException {
		JSONObject out = new JSONObject();
		if (!visits.containsKey(deviceId)) {
			out.put("can_unlock", "0");
			return out;
		}
		String code = unlockCodes.get(deviceId);
		if (code == null) {
			code = String.format("%06d", random.nextInt(1000000));
			unlockCodes.put(deviceId, code);
		}
		out.put("can_unlock", "1");
		out.put("unlock_code", code);
		return out;
	}

	synchronized JSONObject count() throws JSONException {
		JSONObject out = new JSONObject();
		out.put("num", String.valueOf(totalVisits));
		return out;
	}

	/** Decrypts a p value: Base64 (standard or URL-safe) of AES/ECB/PKCS5Padding-encrypted JSON. */
	static JSONObject decrypt(String p) throws GeneralSecurityException, JSONException {
		// a raw '+' turns into ' ' when form-decoded
		String base64 = p.replace(' ', '+').replace('-', '+').replace('_', '/').replaceAll("\\s", "");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
		byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64));
		return new JSONObject(new String(plain, StandardCharsets.UTF_8));
	}

	static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty())
			return;
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
