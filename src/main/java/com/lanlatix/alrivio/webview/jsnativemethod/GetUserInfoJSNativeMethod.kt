/*
 * Reads the user from ProfileManager and maps the fields the page needs into WebUserInfo, or
 * rejects when there is no user.
 */
package com.lanlatix.alrivio.webview.jsnativemethod

import app.report.callback.ReportCallback
import app.report.handler.ReportHandler
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse.JSError

/**
 * "getUserInfo": the logged-in user's profile as the app holds it.
 */
class GetUserInfoJSNativeMethod : ReportHandler<Any, WebUserInfo> {
    override val methodName: String = "getUserInfo"

    override fun handle(data: Any, callback: ReportCallback<WebUserInfo>?) {
        val user = ProfileManager.getMyUserInfo()
        // Without a profile, the page gets CLIENT_UN_LOGIN rather than empty fields.
        if (user == null) {
            callback?.rejectWithError(JSError.CLIENT_UN_LOGIN)
            return
        }
        callback?.resolve(
            WebUserInfo(user.uid, user.shortId, user.name, user.avatarUrl, user.gender, user.level, user.country ?: "")
        )
    }
}

/**
 * shortId goes out under the key sid, and the avatar URL under avatar.
 */
data class WebUserInfo(
    @SerializedName("uid") val uid: Long,
    @SerializedName("sid") val shortId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("gender") val gender: Int,
    @SerializedName("level") val level: Int,
    @SerializedName("country") val country: String
)
