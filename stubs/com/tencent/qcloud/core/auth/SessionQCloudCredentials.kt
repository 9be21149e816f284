// Stand-in for Tencent Cloud's qcloud-core SessionQCloudCredentials: temporary keys with a session token,
// valid from startTime to expiredTime (seconds since the epoch).
package com.tencent.qcloud.core.auth

class SessionQCloudCredentials(
    val secretId: String,
    val secretKey: String,
    val token: String,
    private val startTime: Long,
    private val expiredTime: Long
) : QCloudLifecycleCredentials {
    override fun isValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now in startTime until expiredTime
    }
}
