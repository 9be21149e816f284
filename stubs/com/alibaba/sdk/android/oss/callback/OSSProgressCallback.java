// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
