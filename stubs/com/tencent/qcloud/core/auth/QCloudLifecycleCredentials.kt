// Stand-in for Tencent Cloud's qcloud-core QCloudLifecycleCredentials: credentials valid for a time window.
package com.tencent.qcloud.core.auth

interface QCloudLifecycleCredentials {
    /** Whether the window (in seconds since the epoch) still holds now. */
    fun isValid(): Boolean
}
