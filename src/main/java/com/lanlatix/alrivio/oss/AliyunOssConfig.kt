/*
 * Supplies upload settings for one OSS bucket and fetches temporary credentials for it. Endpoint,
 * bucket and host are constants, while userId and profileUid are read from the app on every
 * access. getFederationToken makes a blocking HTTP call and checks two error layers: the HTTP
 * status, then the Result2 inside the body. It then maps the payload into an OssToken, and
 * BaseOssConfig adds success and error reporting.
 */
package com.lanlatix.alrivio.oss

import android.content.Context
import app.log2.Logger2
import com.lanlatix.frame.oss.OssUrlFetcher
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import error.AppError
import app.settings.Result2
import token.OssToken

class AliyunOssConfig : BaseOssConfig() {
    override val context: Context = App.instance
    override val endpoint: String
        get() = "oss-accelerate.aliyuncs.com"
    override val bucketHost: String
        get() = "media.example"
    override val pathPrefix: String
        get() = ""
    override val compressor: OssUrlFetcher = OssCompressor()
    override val bucketName: String
        get() = "example-bucket"
    override val userId: String
        get() = App.instance.deviceIdService.getNewDeviceId()
    override val profileUid: String
        get() = ProfileModule.getCurrentUid().toString()

    /**
     * Built lazily on the first token fetch through the app's network service.
     */
    val ossHttpService: FederationTokenApi by lazy { App.instance.networkService.createService(FederationTokenApi::class.java) }
    override fun getFederationToken(): Result2<OssToken> {
        // execute() is synchronous, so the calling thread waits until the HTTP reply arrives.
        val response = ossHttpService.fetchFederationToken(bucketName).execute()
        if (!response.isSuccessful) {
            val errorCode = response.code()
            val errorMsg = response.message()
            Logger2.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(AppError(errorMsg!!, errorCode))
        }

        val data = response.body()
        // A successful HTTP reply with no body is reported the same way as an HTTP error, using
        // the status code and message.
        if (data == null) {
            val errorCode = response.code()
            val errorMsg = response.message()
            Logger2.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(AppError(errorMsg!!, errorCode))
        }

        when (data) {
            is Result2.Failure -> {
                Logger2.d(
                    "tag_oss",
                    "getFederationToken, errorCode:${data.error.serverCode}, errorMsg:${data.error.msg}"
                )
                return Result2.Failure(AppError(data.error.msg, data.error.serverCode))
            }
            is Result2.Success -> {
                val value = data.data.data!!
                // Passes 0L for the expiry timestamp instead of the payload's expiredTs; only the
                // expiration string is forwarded from the server.
                return Result2.Success(
                    OssToken(
                        value.accessKeyId,
                        value.accessKeySecret,
                        value.securityToken,
                        0L,
                        value.expiration
                    )
                )
            }
        }
    }
}
