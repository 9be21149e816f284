// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

/** A fetched object: its bytes as a stream, read once. */
public class GetObjectResult {
    private final int statusCode;
    private final String requestId;
    private final long contentLength;
    private final InputStream objectContent;

    public GetObjectResult(int statusCode, String requestId, long contentLength, InputStream objectContent) {
        this.statusCode = statusCode;
        this.requestId = requestId;
        this.contentLength = contentLength;
        this.objectContent = objectContent;
    }

    public int getStatusCode() { return statusCode; }
    public String getRequestId() { return requestId; }
    public long getContentLength() { return contentLength; }
    public InputStream getObjectContent() { return objectContent; }
}
