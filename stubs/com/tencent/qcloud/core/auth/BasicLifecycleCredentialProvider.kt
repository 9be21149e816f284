// Stand-in for Tencent Cloud's qcloud-core BasicLifecycleCredentialProvider: hands out credentials, fetching
// new ones through the subclass when there are none yet or the held ones have expired.
package com.tencent.qcloud.core.auth

import com.tencent.qcloud.core.common.QCloudClientException

abstract class BasicLifecycleCredentialProvider {
    private var credentials: QCloudLifecycleCredentials? = null

    @Throws(QCloudClientException::class)
    protected abstract fun fetchNewCredentials(): QCloudLifecycleCredentials

    @Synchronized
    @Throws(QCloudClientException::class)
    fun getCredentials(): QCloudLifecycleCredentials {
        val held = credentials
        if (held != null && held.isValid()) return held
        return fetchNewCredentials().also { credentials = it }
    }
}
