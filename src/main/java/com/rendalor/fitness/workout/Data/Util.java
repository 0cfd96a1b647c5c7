/*
 * Sends one blocking HTTP request and returns the response body as text. openUrl first turns the
 * Bundle into a form-encoded string with encode. It appends that string to the URL for a GET, or
 * writes it as the request body for any other method. It then reads either the normal or the error
 * stream to the end and decodes it as UTF-8. Once the connection is opened, the finally block
 * disconnects it whether reading returns or throws.
 */
package com.rendalor.fitness.workout.Data;

import android.os.Bundle;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class Util {

    /**
     * Applied separately to connecting and to each read, so a slow server can make one call take
     * well over 20 seconds in total.
     */
    private static final int TIMEOUT_MS = 20000;

    private Util() {
    }

    /**
     * Requests url with the given method and returns the response body (the error body for an
     * HTTP error status). params, when given, go in the query string of a GET or as the form body
     * of any other method.
     */
    public static String openUrl(String url, String method, Bundle params) throws IOException {
        // A null method becomes GET, so isGet is true and any params go into the query string.
        if (method == null) method = "GET";
        String body = encode(params);
        boolean isGet = method.equalsIgnoreCase("GET");
        // Example: url "a?x=1" with body "y=2" becomes "a?x=1&y=2", and url "a" becomes "a?y=2". A
        // null or empty Bundle leaves the URL unchanged.
        if (isGet && body.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + body;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Upper-casing lets callers pass "post"; setRequestMethod rejects method names it does
            // not recognise.
            conn.setRequestMethod(method.toUpperCase());
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Only a non-GET request with at least one non-null param gets a body; a POST with no
            // params sends none.
            if (!isGet && body.length() > 0) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // For status 400 and above, getInputStream throws, so the error stream is read instead
            // and the caller still gets the server's error text.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            // getErrorStream can be null when the server sent no error body; that case returns ""
            // instead of throwing.
            if (in == null) return "";
            try (InputStream stream = in) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = stream.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
                // Decoding happens once, after all bytes are collected, so a multi-byte character
                // split across two chunks still decodes correctly.
                return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Joins the non-null values as key=value pairs, with Uri.encode applied to both sides and
     * String.valueOf applied to the value. For example, {q: "a b", n: 5} gives "q=a%20b&n=5", in
     * keySet order.
     */
    private static String encode(Bundle params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Skipping null values avoids sending the text "null" as a value.
                if (value == null) continue;
                // The '&' goes only between pairs, never before the first one.
                if (sb.length() > 0) sb.append('&');
                sb.append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(value)));
            }
        }
        return sb.toString();
    }
}
