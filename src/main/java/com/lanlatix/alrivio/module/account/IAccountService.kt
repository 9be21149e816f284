/*
 * Account contract shared by the dynamic account module and AccountModule's fallback. It covers
 * session state, token fetch, account lifecycle commands and listener registration, and as its own
 * ServiceProvider it also exposes a service property.
 */
package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.base2.ServiceProvider
import app.settings.Result2 as Result

/**
 * Implemented by the dynamic module and by the fallback in AccountModule.createService.
 */
interface IAccountService : ServiceProvider<IAccountService> {
    fun addListener(l: AccountListener)

    fun getLoginTime(): Long

    fun getToken(): String

    fun getUid(): Long

    fun isLoggedIn(): Boolean

    suspend fun fetchToken(): Result<String>

    fun onLogin()

    fun onLogout()

    fun updateAccount(new: String?, old: Long?)

    fun resetAccount()

    fun logout(backToLogin: Boolean? = true)

    fun refreshAccount()

    fun clearAccount()

    suspend fun isUserBlocked(uid: Long): Result<Boolean>

    fun setSessionKey(key: String?)
}
