/*
 * Sends one POST per call to baseUrl() plus a path and returns the response body as a UTF-8
 * string. open builds the connection. Each post writes either a plain text body or a multipart
 * form that holds the text and a file. read then checks the status, drains the body and
 * disconnects. Any status outside 200 to 299 becomes an IOException naming the URL, so callers see
 * HTTP errors only as exceptions.
 */
package com.alrabex.smart.api.interner;

import com.alrabex.smart.api.Ecommerce;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an encrypted param to the shop server and returns the (still encrypted) answer body.
 * The host is the system property "shop.base.url", else Ecommerce.BASE_URL.
 */
public final class RequestUtils {

	private static final String CHARSET = "UTF-8";
	/**
	 * Marks the parts of the multipart body: each part starts with "--" plus this value, and the
	 * body ends with it followed by "--".
	 */
	private static final String BOUNDARY = "----EcommerceFormBoundary7MA4YWxkTrZu0gW";

	private RequestUtils() {
	}

	public static String post(String path, String body) throws IOException {
		HttpURLConnection conn = open(path);
		conn.setRequestProperty("Content-Type", "text/plain; charset=" + CHARSET);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body.getBytes(CHARSET));
		} finally {
			out.close();
		}
		// read has to come after the stream is closed, because getResponseCode there sends the
		// request and waits for the answer.
		return read(conn);
	}

	/**
	 * 上传文件: multipart form with the encrypted param as field "param" and the file as "file".
	 */
	public static String post(String path, String body, File file) throws IOException {
		HttpURLConnection conn = open(path);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(("--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"param\"\r\n"
					+ "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n").getBytes(CHARSET));
			out.write(body.getBytes(CHARSET));
			out.write(("\r\n--" + BOUNDARY + "\r\n"
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
					+ "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			// This closing delimiter ends in "--"; without it the form's last part, the file, is
			// never terminated.
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(CHARSET));
		} finally {
			out.close();
		}
		return read(conn);
	}

	/** The host of requests and of the app's own web pages. */
	public static String baseUrl() {
		// The path is appended as is, so exactly one of the base and the path must supply the
		// joining slash.
		return System.getProperty("shop.base.url", Ecommerce.BASE_URL);
	}

	private static HttpURLConnection open(String path) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		try {
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " " + conn.getURL());
			}
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			try {
				copy(in, buffer);
			} finally {
				in.close();
			}
			// Decodes as UTF-8 whatever charset the response declares.
			return buffer.toString(CHARSET);
		} finally {
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}
}
