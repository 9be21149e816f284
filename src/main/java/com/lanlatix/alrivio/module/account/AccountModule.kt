package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2 as Result

/**
 * Every call is passed to the loaded service; until loading, emptyService answers instead.
 */
object AccountModule : BaseDynamicModule<IAccountService>(IAccountService::class), IAccountService {

    /**
     * Async calls fail with AABModuleNotInitError, getters return 0, an empty string or false, and
     * actions do nothing, so callers never receive null.
     */
    override fun emptyService(): IAccountService {
        // Placeholder used until the dynamic module is loaded
        return object : IAccountService {
            override suspend fun fetchToken(): Result<String> {
                return Result.Failure(AABModuleNotInitError())
            }

            override fun setSessionKey(key: String?) {}

            override suspend fun isUserBlocked(uid: Long): Result<Boolean> {
                return Result.Failure(AABModuleNotInitError())
            }

            override fun onLogin() {}

            override fun resetAccount() {}

            override fun logout(backToLogin: Boolean?) {}

            override fun refreshAccount() {}

            override fun updateAccount(new: String?, old: Long?) {}

            override fun clearAccount() {}

            override fun getLoginTime(): Long {
                return 0L
            }

            override fun getToken(): String {
                return ""
            }

            /**
             * 0 also ends up as the preference scope key in AccountLocalService.
             */
            override fun getUid(): Long {
                return 0L
            }

            override fun isLoggedIn(): Boolean {
                return false
            }

            /**
             * Null here, unlike the outer getService, which always yields a service.
             */
            override fun getService(): IAccountService? {
                return null
            }

            override fun onLogout() {}

            override fun addListener(l: AccountListener) {}
        }
    }

    override fun getFeatureName(): String {
        return "account"
    }

    override fun getLoginTime(): Long {
        return getService().getLoginTime()
    }

    override fun getToken(): String {
        return getService().getToken()
    }

    override fun getUid(): Long {
        return getService().getUid()
    }

    override fun isLoggedIn(): Boolean {
        return getService().isLoggedIn()
    }

    override suspend fun fetchToken(): Result<String> {
        return getService().fetchToken()
    }

    override fun onLogin() {
        return getService().onLogin()
    }

    override fun updateAccount(new: String?, old: Long?) {
        return getService().updateAccount(new, old)
    }

    override fun resetAccount() {
        return getService().resetAccount()
    }

    override fun logout(backToLogin: Boolean?) {
        return getService().logout(backToLogin)
    }

    override fun refreshAccount() {
        return getService().refreshAccount()
    }

    override fun clearAccount() {
        return getService().clearAccount()
    }

    override suspend fun isUserBlocked(uid: Long): Result<Boolean> {
        return getService().isUserBlocked(uid)
    }

    override fun setSessionKey(key: String?) {
        getService().setSessionKey(key)
    }

    override fun addListener(l: AccountListener) {
        getService().addListener(l)
    }

    override fun onLogout() {
        getService().onLogout()
    }
}
