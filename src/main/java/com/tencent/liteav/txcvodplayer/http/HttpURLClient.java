/*
 * Singleton HTTP client whose instance is created lazily when InstanceHolder is first loaded.
 * Request results are reported through HttpCallback.
 */
package com.tencent.liteav.txcvodplayer.http;

/**
 * HTTP Client
 */
public final class HttpURLClient {

    /**
     * HTTP 请求结果回调接口
     */
    public interface HttpCallback {
        void onSuccess(final String msg);

        void onFailure();
    }

    public static final class InstanceHolder {
        public static final HttpURLClient instance = new HttpURLClient();
    }


    private HttpURLClient() {
    }
}
