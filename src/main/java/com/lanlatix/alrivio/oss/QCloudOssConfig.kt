/*
 * Supplies storage settings for a COS bucket under the accelerate path prefix and fetches
 * temporary credentials from the cos token endpoint. Its properties follow the same pattern as
 * AliyunOssConfig: a fixed endpoint, bucket and host, with userId and profileUid read from the app
 * on each access. getFederationToken blocks on the HTTP call and turns an HTTP error, an empty
 * body or a Failure payload into Result2.Failure. Otherwise it builds an OssToken.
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

class QCloudOssConfig : BaseOssConfig() {
    override val context: Context = App.instance
    override val endpoint: String
        get() = "cos.accelerate.myqcloud.com"
    override val bucketName: String
        get() = "example-cos-bucket"
    override val bucketHost: String
        get() = "example-cos-bucket.example"
    override val pathPrefix: String
        get() = "accelerate"
    override val compressor: OssUrlFetcher = OssCompressor()
    override val userId: String
        get() = App.instance.deviceIdService.getNewDeviceId()
    override val profileUid: String
        get() = ProfileModule.getCurrentUid().toString()

    /**
     * Private and lazy, so it is created on the first token request.
     */
    private val ossHttpService: FederationTokenApi by lazy { App.instance.networkService.createService(FederationTokenApi::class.java) }
    override fun getFederationToken(): Result2<OssToken> {
        // Synchronous call, so the caller's thread waits for the reply.
        val response = ossHttpService.fetchCosFederationToken(bucketName).execute()
        if (!response.isSuccessful) {
            val errorCode = response.code()
            val errorMsg = response.message()
            Logger2.d("tag_oss", "getFederationToken, errorCode:$errorCode, errorMsg:$errorMsg")
            return Result2.Failure(AppError(errorMsg!!, errorCode))
        }

        val data = response.body()
        // An empty success body reuses the HTTP status code and message for the error.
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
                // Unlike AliyunOssConfig, this forwards the payload's expiredTs together with the
                // expiration string.
                return Result2.Success(
                    OssToken(
                        value.accessKeyId,
                        value.accessKeySecret,
                        value.securityToken,
                        value.expiredTs,
                        value.expiration
                    )
                )
            }
        }
    }
}
