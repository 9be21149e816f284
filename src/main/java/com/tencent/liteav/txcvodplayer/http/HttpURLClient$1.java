/*
 * Runnable that downloads a URL's text body over a URLConnection and passes it to an
 * HttpURLClient.HttpCallback, or reports failure. run() opens the connection and reads the whole
 * body. On an IOException it calls itself again, and retryCount, kept on the instance, limits the
 * number of attempts. The reader is closed in finally.
 */
package com.tencent.liteav.txcvodplayer.http;

import com.tencent.liteav.txcplayer.log.TXCLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

final class HttpURLClient$1 implements Runnable {
    final HttpURLClient this$0;
    final HttpURLClient.HttpCallback val$callback;
    final String val$url;
    private int retryCount;

    public HttpURLClient$1(HttpURLClient client, String url, HttpURLClient.HttpCallback callback) {
        this.this$0 = client;
        this.val$url = url;
        this.val$callback = callback;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        BufferedReader reader = null;

        try {
            URL url = new URL(this.val$url);
            URLConnection connection = url.openConnection();
            // Connect and read each time out after 15 seconds and raise an IOException, which
            // leads into the retry path.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.connect();
            InputStream in = connection.getInputStream();
            if (in == null) {
                if (this.val$callback != null) {
                    this.val$callback.onFailure();
                }

                return;
            }

            reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder builder = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminator, so each line gets "\n" appended, including
                // the last one.
                builder.append(line).append("\n");
            }

            if (this.val$callback != null) {
                this.val$callback.onSuccess(builder.toString());
            }
        } catch (IOException e) {
            // retry up to three times before reporting failure
            if (this.retryCount++ < 3) {
                TXCLog.e("TXCHttpURLClient", "http request failed, starting retry, retry count " + this.retryCount + ", url:" + this.val$url);
                // This recursive call runs on the same object, so retryCount carries over.
                // Failures one to three log counts 1, 2 and 3 and retry, and the fourth calls
                // onFailure, so there are at most four attempts.
                this.run();
            } else if (this.val$callback != null) {
                this.val$callback.onFailure();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }

        }

    }
}
