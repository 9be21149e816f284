// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss;

/** A refusal by the storage service: its HTTP status and error code (AccessDenied, NoSuchKey...). */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String errorCode;

    public ServiceException(int statusCode, String message, String errorCode) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }

    public int getStatusCode() { return statusCode; }
    public String getErrorCode() { return errorCode; }
}
