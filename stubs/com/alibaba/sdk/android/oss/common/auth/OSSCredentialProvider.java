// Stand-in for the Aliyun OSS Android SDK (com.aliyun.dpa:oss-android-sdk), outside code. See OSSClient.
package com.alibaba.sdk.android.oss.common.auth;

/** Where the client gets the credentials it signs its requests with. */
public interface OSSCredentialProvider {
}
