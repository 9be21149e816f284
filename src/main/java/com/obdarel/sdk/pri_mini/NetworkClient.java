/*
 * Performs one HTTP request and turns its status into an SvgaRequest. A 200 reply gives the body
 * and is flagged as redirected when the final host differs. The redirect codes 300, 301, 302, 303
 * and 305 give the status and the Location header, while any other status is only recorded.
 * IOExceptions reach the caller, and the stream and connection are released in finally whether or
 * not the call fails.
 */
package com.obdarel.sdk.pri_mini;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class NetworkClient {
    public static SvgaRequest request(RequestOptions opts, URL url, Map<String, String> headers) throws IOException {
        HttpURLConnection conn = null;
        BufferedInputStream is = null;
        try {
            conn = (HttpURLConnection) url.openConnection();
            // The fixed headers are set first, so a caller header with the same name replaces
            // them.
            conn.setRequestProperty("User-Agent", "Turing");
            conn.setRequestProperty("Accept-Charset", "utf-8");
            // The map must be non-null; an empty map adds nothing.
            if (!headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    String name = entry.getKey();
                    String val = entry.getValue();
                    conn.setRequestProperty(name, val);
                }
            }
            conn.setRequestMethod(opts.method);
            conn.setUseCaches(false);
            conn.setConnectTimeout(opts.connectTimeout);
            conn.setReadTimeout(opts.readTimeout);
            conn.setInstanceFollowRedirects(opts.followRedirects);

            SvgaRequest.Builder builder = new SvgaRequest.Builder();
            // Reading the status code connects and sends the request, so all settings must be
            // applied before this line.
            final int statusCode = conn.getResponseCode();
            switch (statusCode) {
                case HttpURLConnection.HTTP_OK:
                    is = new BufferedInputStream(conn.getInputStream());
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    IoUtils.copy(is, os);
                    byte[] body = os.toByteArray();
                    URL actual = conn.getURL();
                    // Only a host change counts: a redirect to another path on the same host is
                    // not flagged. For example, a request to a.example.com ending at b.example.com
                    // sets redirectUrl to the final URL.
                    if (!url.getHost().equals(actual.getHost())) {
                        builder.redirected = true;
                        builder.redirectUrl = actual.toString();
                    }
                    builder.body = body;
                    break;

                case HttpURLConnection.HTTP_MULT_CHOICE:
                case HttpURLConnection.HTTP_MOVED_PERM:
                case HttpURLConnection.HTTP_MOVED_TEMP:
                case HttpURLConnection.HTTP_SEE_OTHER:
                case HttpURLConnection.HTTP_USE_PROXY:
                    builder.statusCode = statusCode;
                    builder.redirected = true;
                    // The Location header can be absent, leaving redirectUrl null.
                    builder.redirectUrl = conn.getHeaderField("Location");
                    break;

                default:
                    builder.statusCode = statusCode;
                    break;
            }
            return new SvgaRequest(builder);
        } finally {
            IoUtils.closeQuietly(is);
            if (conn != null) {
                try {
                    // Errors while disconnecting are swallowed so they cannot hide the result or
                    // an earlier exception.
                    conn.disconnect();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
