/*
 * Supplies OSS credentials to the Alibaba SDK by fetching a token from the service's config and
 * copying its four fields into an OSSFederationToken.
 */
package com.lanlatix.frame.oss.alibaba

import app.settings.Result2 as Rlt
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import token.OssToken

class FederationTokenProvider(private val service: AliyunOssService) :
    OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken {
        val tokenInfo = service.getConfig().getFederationToken()
        // A failed fetch is rethrown as a ClientException carrying the server code and message.
        if (tokenInfo is Rlt.Failure) {
            throw ClientException("ErrorCode: ${tokenInfo.error.serverCode}| ErrorMessage: ${tokenInfo.error.msg}")
        }
        // Results that are not Failure are cast to Success, and any other subtype throws
        // ClassCastException.
        val token = (tokenInfo as Rlt.Success<OssToken>).data
        return OSSFederationToken(
            token.accessKeyId,
            token.accessKeySecret,
            token.securityToken,
            token.expiration
        )
    }
}
