/*
 * Supplies temporary COS session credentials to the Tencent Cloud SDK by requesting a federation
 * token from the service's config. A failed token result becomes a QCloudClientException carrying
 * the server code and message.
 */
package com.lanlatix.frame.oss.tencent

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException
import token.OssToken
import app.settings.Result2

/**
 * 使用子类定义获取临时密钥的方法
 */
class CosCredentialProvider(private val service: QCloudOssService): BasicLifecycleCredentialProvider() {
    @Throws(QCloudClientException::class)
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        val token = service.config.getFederationToken()
        if (token is Result2.Failure) {
            throw QCloudClientException("ErrorCode: ${token.error.serverCode}| ErrorMessage: ${token.error.msg}")
        }
        val tempKey = (token as Result2.Success<OssToken>).data
        // The start time is passed as 0, and the expiry comes straight from the token's
        // expiredTime.
        return SessionQCloudCredentials(
            tempKey.accessKeyId,
            tempKey.accessKeySecret,
            tempKey.securityToken,
            0L,
            tempKey.expiredTime
        )
    }
}
