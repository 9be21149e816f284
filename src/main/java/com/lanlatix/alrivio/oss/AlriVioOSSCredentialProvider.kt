/*
 * Supplies the OSS SDK with temporary federation credentials for one bucket by calling a backend
 * service. getFederationToken runs the HTTP request synchronously and maps a Success outcome field
 * by field into an OSSFederationToken. An unsuccessful HTTP status, a missing body or a Failure
 * outcome is logged and rethrown as a ClientException carrying a code and a message.
 */
package com.lanlatix.alrivio.oss

import com.lanlatix.alrivio.App
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import log.LogUtil
import app.settings.Result2 as Outcome

internal class AlriVioOSSCredentialProvider(private val bucket: String) : OSSFederationCredentialProvider() {
    /**
     * Created on first use from the app's shared HTTP client, so App.instance must already exist
     * when the first token is requested.
     */
    val ossHttpService: OssHttpService by lazy {
        App.instance.httpClient.createService(OssHttpService::class.java)
    }

    @Throws(ClientException::class)
    override fun getFederationToken(): OSSFederationToken {
        // execute() blocks the calling thread until the response or an I/O error arrives.
        val response = ossHttpService.fetchFederationToken(bucket).execute()
        if (!response.isSuccessful) {
            val errorCode = response.code()
            val errorMsg = response.message()
            LogUtil.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
        }

        val body = response.body()
        if (body == null) {
            val errorCode = response.code()
            val errorMsg = response.message()
            LogUtil.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
        } else {
            when (body) {
                is Outcome.Success -> {
                    // The !! throws a NullPointerException rather than a ClientException when a
                    // Success carries no data.
                    val credentials = body.value.data!!
                    return OSSFederationToken(
                        credentials.accessKeyId,
                        credentials.accessKeySecret,
                        credentials.securityToken,
                        credentials.expiration
                    )
                }
                is Outcome.Failure -> {
                    // Here the code and message come from the server's error payload, not from the
                    // HTTP status, which was successful.
                    val errorCode = body.error.serverCode
                    val errorMsg = body.error.msg
                    LogUtil.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
                    throw ClientException("ErrorCode: $errorCode| ErrorMessage: $errorMsg")
                }
            }
        }
    }
}
