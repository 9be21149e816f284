/*
 * Serves the account module's interface by passing reads and writes through to AccountManager and
 * adding the token refresh. A refresh sets a flag that fetchToken checks, so a caller asking for a
 * token during a refresh gets an error instead of the token. The flag is cleared when the refresh
 * request returns, whether or not it succeeded. A refresh that cannot start for lack of a refresh
 * token, or that the server refuses, logs the account out with the token-expired reason.
 */
package com.lanlatix.alrivio.account

import com.lanlatix.alrivio.account.data.UserKickReason
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.module.account.AccountListener
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.module.account.data.AccountErrorTokenRefreshing
import com.lanlatix.alrivio.module.account.data.AccountNotLoginError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.settings.Result2 as Result

/**
 * The account service that AccountModule loads through ServiceLoader; it reads and writes the
 * account kept by [AccountManager].
 */
class AccountServiceImpl : IAccountService {

    /**
     * Volatile so that fetchToken and the unlocked first check in refreshAccount see a value
     * written by another thread or by the io coroutine.
     */
    @Volatile
    private var refreshing = false

    private var sessionKey: String? = null

    override val service: IAccountService
        get() = this

    override fun addListener(l: AccountListener) {
        AccountManager.addListener(l)
    }

    override fun getLoginTime(): Long = AccountManager.loginTime

    override fun getToken(): String = AccountManager.getToken()

    override fun getUid(): Long = AccountManager.getUid()

    override fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

    override suspend fun fetchToken(): Result<String> {
        if (!isLoggedIn()) return Result.Failure(AccountNotLoginError())
        if (refreshing) return Result.Failure(AccountErrorTokenRefreshing())
        return Result.Success(getToken())
    }

    override fun onLogin() {
        if (isLoggedIn()) AccountManager.onLoginFinished()
    }

    override fun onLogout() {
        AccountManager.clearAccount()
    }

    override fun updateAccount(new: String?, old: Long?) {
        // A null or empty token leaves the stored tokens untouched; otherwise the stored refresh
        // token is kept alongside the new token.
        if (new.isNullOrEmpty()) return
        AccountManager.updateToken(new, AccountManager.getRefreshToken())
    }

    override fun resetAccount() {
        AccountManager.clearAccount()
    }

    override fun logout(backToLogin: Boolean?) {
        AccountManager.logout(backToLogin)
    }

    /**
     * Asks the server for a new token with the stored refresh token; when there is none, or the
     * server refuses, the account is logged out with the token-expired reason.
     */
    override fun refreshAccount() {
        if (refreshing || !isLoggedIn()) return
        val refreshToken = AccountManager.getRefreshToken()
        if (refreshToken.isEmpty()) {
            AccountManager.logout(true, UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value)
            return
        }
        // The first check above is not locked, so two threads can both pass it; checking again
        // under the lock lets only one of them set the flag and start the request.
        synchronized(this) {
            if (refreshing) return
            refreshing = true
        }
        CoroutineScope(Dispatcher.io()).launch {
            val res = loginManager().refreshToken(refreshToken)
            // The flag is cleared as soon as the request returns, before the result is examined,
            // so a failed refresh does not leave fetchToken refusing.
            refreshing = false
            val result = (res as? Result.Success)?.data?.data
            if (result != null) {
                AccountManager.updateToken(result.token, result.refreshToken)
            } else {
                AccountManager.logout(true, UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE.value)
            }
        }
    }

    /**
     * Clears what a finished session left in the store; a logged-in account stays (home calls this
     * on every load).
     */
    override fun clearAccount() {
        if (!isLoggedIn()) AccountManager.clearAccount()
    }

    override suspend fun isUserBlocked(uid: Long): Result<Boolean> {
        // A successful response that carries no data counts as not blocked.
        return when (val res = loginManager().isUserBlocked(uid)) {
            is Result.Success -> Result.Success(res.data.data ?: false)
            is Result.Failure -> res
        }
    }

    override fun setSessionKey(key: String?) {
        sessionKey = key
    }
}
