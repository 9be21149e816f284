package config

import android.content.Context
import app.settings.Result2
import com.lanlatix.frame.oss.OssUrlFetcher
import token.OssToken

/**
 * Bucket, host and credentials of one object storage service. Objects are stored under the
 * profile uid, or under the user id while the profile uid is "0"; each finished upload is reported
 * back through onSuccess / onError.
 */
abstract class OssConfig {
    abstract val context: Context
    abstract val endpoint: String
    abstract val bucketName: String
    abstract val bucketHost: String

    /**
     * The COS region; empty for services that address the bucket by endpoint only.
     */
    abstract val pathPrefix: String
    abstract val compressor: OssUrlFetcher
    abstract val userId: String
    abstract val profileUid: String

    open val connectTimeout: Int = 15 * 1000
    open val socketTimeout: Int = 15 * 1000
    open val maxConcurrentRequests: Int = 5
    open val maxErrorRetry: Int = 2

    /**
     * Called on the SDK's credential thread, so it may block on the network.
     */
    abstract fun getFederationToken(): Result2<OssToken>

    open fun onSuccess(objName: String) {
    }

    open fun onError(objName: String, errCode: String) {
    }

    open fun onCancel(objName: String) {
    }
}
