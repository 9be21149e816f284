package com.lanlatix.alrivio.account

import android.content.Intent
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.module.account.AccountListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The logged-in account. Its state lives in the app store ("pref_app": key_is_login, key_uid,
 * key_token, key_refresh_token, key_user_info), written by [saveLogin] after a login and cleared by
 * [clearAccount].
 */
object AccountManager {

    private val listeners = CopyOnWriteArrayList<AccountListener>()

    /**
     * Elapsed time of the last login in this process; 0 until a login finishes.
     */
    var loginTime: Long = 0L
        private set

    val uid: Long
        @JvmName("uidValue") get() = getUid()

    /**
     * The account's requests outside the login screens (deleting the account).
     */
    val service: LoginManager
        get() = loginManager()

    fun getUid(): Long = AppPref.instance.uid

    fun getToken(): String = AppPref.instance.token

    fun getRefreshToken(): String = AppPref.instance.refreshToken

    fun isLoggedIn(): Boolean = AppPref.instance.isLogin

    fun isLogin(): Boolean = isLoggedIn()

    fun addListener(l: AccountListener) {
        if (!listeners.contains(l)) listeners.add(l)
    }

    /**
     * Stores the account the server returned; the device then counts as having logged in before.
     */
    fun saveLogin(result: LoginResult) {
        val pref = AppPref.instance
        pref.uid = result.userInfo.uid
        pref.token = result.token
        pref.refreshToken = result.refreshToken
        pref.userInfo = result.userInfo.toJson() ?: ""
        pref.isLogin = true
        pref.deviceLogined = true
    }

    fun updateToken(token: String, refreshToken: String) {
        AppPref.instance.token = token
        AppPref.instance.refreshToken = refreshToken
    }

    /**
     * Called by the login screen once the stored account is in place.
     */
    fun onLoginFinished() {
        loginTime = System.currentTimeMillis()
        listeners.forEach { it.onLoginSuccess() }
    }

    fun onVerifyCodeSent(verifyCode: String) {
        listeners.forEach { it.onVerifyCodeSent(verifyCode) }
    }

    fun clearAccount() {
        val pref = AppPref.instance
        pref.isLogin = false
        pref.uid = 0L
        pref.sid = 0L
        pref.token = ""
        pref.refreshToken = ""
        pref.userInfo = ""
        loginTime = 0L
    }

    /**
     * Clears the account and tells the listeners; with [backToLogin] the login screen replaces the
     * task, carrying [kickReason] and [kickContent] when given.
     */
    fun logout(backToLogin: Boolean? = true, kickReason: Long? = null, kickContent: String? = null) {
        clearAccount()
        listeners.forEach { it.onLogoutSuccess() }
        if (backToLogin != false) {
            val builder = Router.build(AppUtil.appContext, "/login")
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (kickReason != null) builder.withLong("key_kick_out_reason", kickReason)
            if (kickContent != null) builder.withString("key_kick_out_content", kickContent)
            builder.start()
        }
    }
}
