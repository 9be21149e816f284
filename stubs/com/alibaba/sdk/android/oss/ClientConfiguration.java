// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss;

/** The client's settings; the stand-in uses the timeouts. */
public class ClientConfiguration {
    private int connectionTimeout = 60_000;
    private int socketTimeout = 60_000;
    private int maxConcurrentRequest = 5;
    private int maxErrorRetry = 2;

    public int getConnectionTimeout() { return connectionTimeout; }
    public void setConnectionTimeout(int connectionTimeout) { this.connectionTimeout = connectionTimeout; }
    public int getSocketTimeout() { return socketTimeout; }
    public void setSocketTimeout(int socketTimeout) { this.socketTimeout = socketTimeout; }
    public int getMaxConcurrentRequest() { return maxConcurrentRequest; }
    public void setMaxConcurrentRequest(int maxConcurrentRequest) { this.maxConcurrentRequest = maxConcurrentRequest; }
    public int getMaxErrorRetry() { return maxErrorRetry; }
    public void setMaxErrorRetry(int maxErrorRetry) { this.maxErrorRetry = maxErrorRetry; }
}
