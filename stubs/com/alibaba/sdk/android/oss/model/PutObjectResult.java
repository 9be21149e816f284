// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;
    private final String requestId;
    private final String eTag;

    public PutObjectResult(int statusCode, String requestId, String eTag) {
        this.statusCode = statusCode;
        this.requestId = requestId;
        this.eTag = eTag;
    }

    public int getStatusCode() { return statusCode; }
    public String getRequestId() { return requestId; }
    public String getETag() { return eTag; }
}
