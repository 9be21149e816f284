/*
 * Supplies the frame networking layer with this app's settings and callbacks. Most values are
 * getters evaluated on each read, so they reflect login, language, debug preferences and the
 * current activity at the moment the frame asks. Release builds take hosts and base URLs from
 * NetworkHosts; other builds take them from DebugPrefs. Server error codes become typed AppError
 * subclasses, some codes also trigger account actions through reportError, and socket open/close
 * and websocket log events go to the download service and the stat report API.
 */
package com.lanlatix.alrivio.network

import error.AppError
import app.settings.DebugConfig
import app.channel2.ChannelHelper
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.NetworkConfig as NetworkConfig2
import com.lanlatix.frame.network.data.NetworkSocketDisconnectError
import com.lanlatix.frame.network.data.NetworkSocketMsgError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendFailedError
import com.lanlatix.frame.network.data.NetworkSocketMsgSendTimeoutError
import com.lanlatix.frame.util.AppConfig
import com.lanlatix.frame.util.AppUtil
import android.net.Uri
import com.lanlatix.frame.util.getNetworkOperator as isp
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.error.CommonFunctionBlockError
import com.lanlatix.alrivio.error.CommonIllegalPictureError
import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.error.InvisibleForbiddenError
import com.lanlatix.alrivio.error.TokenExpireError
import com.lanlatix.alrivio.error.UserBannedError
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.network.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.setting.data.FunctionLimitForSensitiveWordError
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import report.api.StatReportApi
import app.stat.WebSocketEvent

internal class NetworkConfig : NetworkConfig2 {
    /**
     * Read only by deviceId; getBaseUrl builds its own URL and does not use this value.
     */
    private val baseUrl: String = "http://203.0.113.10/"

    /**
     * Built on the first setLogger call through the app's network service, so App.instance must be
     * ready by then.
     */
    private val statHttpService: StatReportApi by lazy {
        App.instance.networkService.createApi(StatReportApi::class.java)
    }

    override val appId: String
        get() = ChannelHelper.getChannelName()

    override val appVersion: String
        get() = ProfileModule.getCurrentUserInfo()?.region ?: ""

    override val channel: String
        get() = App.instance.languageManager.countryCode

    /**
     * Release builds use the websocket path on NetworkHosts' default host, and other builds use
     * the socket URL from debug preferences; because it is read on each access, a changed
     * preference applies at the next read.
     */
    override val countryCode: String
        get() = if (DebugConfig.isReleaseEnv()) "wss://${NetworkHosts.getDefaultHost()}/api/websocket" else DebugPrefs.socketUrl

    override val deviceId: String
        get() = baseUrl

    override val deviceModel: String
        get() = AppUtil.currentActivity()?.componentName?.className ?: ""

    override val gson: Gson
        get() = com.lanlatix.frame.data.json.gson

    override val hosts: List<String>
        get() = if (DebugConfig.isReleaseEnv()) NetworkHosts.appbackHosts else listOf()

    /**
     * In non-release builds this is a one-element list holding the host part of the debug HTTP
     * URL, and it falls back to an empty string when Uri.parse finds no host.
     */
    override val backupHosts: List<String>
        get() = if (DebugConfig.isReleaseEnv()) NetworkHosts.apiHosts else listOf(Uri.parse(DebugPrefs.httpUrl).host.orEmpty())

    override val isDebug: Boolean
        get() = AccountModule.isLoggedIn()

    override val languageCode: String
        get() = App.instance.languageManager.languageCode

    override val networkInterceptors: List<Interceptor>
        get() = emptyList()

    override val interceptors: List<Interceptor>
        get() = emptyList()

    override val osVersion: String
        get() = App.instance.languageManager.language.locale.toLanguageTag()

    override val packageName: String
        get() = AppConfig.getPackageName()

    override val serverHost: String
        get() = App.instance.deviceIdService.getNewDeviceId()

    override val serverTime: Long
        get() = 10 * 1024 * 1024L

    override val timeZone: String
        get() = AppConfig.getTimeZoneOffset().toString()

    override val token: String
        get() = AccountModule.getToken()

    override val userAgent: String
        get() = FilePath.httpCachePath ?: ""

    override val userId: String
        get() = App.instance.deviceIdService.getCachedDeviceId()

    /**
     * Uses the same release/debug switch as countryCode, but over HTTPS with the /api/ path; the
     * debug value is used exactly as stored.
     */
    override fun getBaseUrl(): String {
        return if (DebugConfig.isReleaseEnv()) "https://${NetworkHosts.getDefaultHost()}/api/" else DebugPrefs.httpUrl
    }

    /**
     * Both config URLs are fixed and ignore the release/debug switch.
     */
    override fun getHostConfigUrl(): String {
        return "https://203.0.113.20:8080/api/config/getHostEndpointConfig"
    }

    override fun getBackupHostConfigUrl(): String {
        return "https://raw.githubusercontent.com/example-org/config/main/app/host.json"
    }

    /**
     * Branches are tried in order, so the literal socket codes 1000 to 1003 match before any
     * ServerCode value. Unmatched codes keep msg, code, extra and subCode in a plain AppError,
     * while most typed errors carry none of them.
     */
    override fun getErrorByServerCode(code: Int, msg: String, extra: Any?, subCode: Int): AppError {
        return when (code) {
            1000 -> {
                // 1000 消息发送超时
                NetworkSocketMsgSendTimeoutError()
            }
            1001 -> {
                // 1001 消息处理异常
                NetworkSocketMsgError()
            }
            1002 -> {
                // 1002 消息发送失败
                NetworkSocketMsgSendFailedError()
            }
            1003 -> {
                // 1003 连接断开
                NetworkSocketDisconnectError()
            }
            ServerCode.ILLEGAL_PICTURE.code -> {
                CommonIllegalPictureError()
            }
            ServerCode.OPERATION_LIMIT.code -> {
                CommonOperationLimitError()
            }
            // OPERATION_LIMIT and DEVICE_OPERATION_LIMIT yield the same error type, so callers
            // cannot tell them apart by type.
            ServerCode.DEVICE_OPERATION_LIMIT.code -> {
                CommonOperationLimitError()
            }
            ServerCode.TOKEN_EXPIRE.code -> {
                TokenExpireError()
            }
            // Only the banned and function-block errors pass server data on: banned keeps msg and
            // extra, and function-block keeps extra.
            ServerCode.USER_BANNED.code -> {
                UserBannedError(msg, extra)
            }
            ServerCode.FUNCTION_BLOCK.code -> {
                CommonFunctionBlockError(extra)
            }
            ServerCode.INVISIABLE_FORBIDDEN.code -> {
                InvisibleForbiddenError()
            }
            ServerCode.FUNCTION_LIMIT_FOR_SENSITIVE_WORD.code -> {
                FunctionLimitForSensitiveWordError()
            }
            else -> {
                AppError(
                    msg,
                    code,
                    data = extra,
                    subCode = subCode
                )
            }
        }
    }

    /**
     * Socket close and open events are passed straight to the download service.
     */
    override fun onClose() {
        App.instance.downloadService.onNetworkClose()
    }

    override fun onOpen() {
        App.instance.downloadService.onNetworkOpen()
    }

    /**
     * An expired token triggers an account refresh and a ban clears the session key; every other
     * code returns without any action.
     */
    override fun reportError(code: Int, msg: String?, args: Any?) {
        if (code == ServerCode.TOKEN_EXPIRE.code) {
            AccountModule.refreshAccount()
        } else if (code == ServerCode.USER_BANNED.code) {
            AccountModule.setSessionKey(null)
        }
    }

    /**
     * Stamps the event with the login uid, the country code and the value of the import-aliased
     * isp() function, then sends it from a new IO coroutine scope; the call returns before the
     * report is sent, and no caller holds the job.
     */
    override fun setLogger(e: WebSocketEvent) {
        with(e) {
            uid = ProfileModule.getLoginUid()
            country = App.instance.languageManager.countryCode
            isp = isp()
        }

        CoroutineScope(Dispatcher.io()).launch {
            statHttpService.reportWebsocket(e)
        }
    }

}
