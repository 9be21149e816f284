/*
 * Answers a page's "clientInfo" call by reading the account's uid and token, the app version name,
 * the default locale's language, the device id and the OS release into one ClientInfo, resolved at
 * once through the callback.
 */
package jsmethod

import android.os.Build
import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.AccountManager
import com.lanlatix.frame.util.AppUtil
import java.util.Locale

/**
 * "clientInfo": what a page needs to talk to the server as the logged-in user.
 */
class ClientInfoJSNativeMethod : ReportHandler<Any, ClientInfo> {
    override val methodName: String = "clientInfo"

    override fun handle(data: Any, callback: ReportCallback<ClientInfo>?) {
        // With a null callback nothing is built; a missing device id or OS release becomes an
        // empty string.
        callback?.resolve(
            ClientInfo(
                uid = AccountManager.uid,
                token = AccountManager.getToken(),
                version = AppUtil.getVersionName(),
                language = Locale.getDefault().language,
                deviceId = App.instance.deviceIdService.getDeviceIdOrNull() ?: "",
                osVersion = Build.VERSION.RELEASE ?: ""
            )
        )
    }
}

/**
 * handle never sets platform, so it keeps "android".
 */
data class ClientInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("token") val token: String,
    @SerializedName("version") val version: String,
    @SerializedName("language") val language: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("platform") val platform: String = "android"
)
