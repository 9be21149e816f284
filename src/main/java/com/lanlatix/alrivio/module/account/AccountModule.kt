/*
 * Gives the app a single object for account operations while the feature itself is loaded
 * dynamically as "account". Each IAccountService method forwards to the inherited service
 * property, so callers need no loading checks. Before loading, suspend calls fail with
 * AABModuleNotInitError, getters return 0, an empty string or false, and commands do nothing.
 */
package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.settings.Result2 as Result

/**
 * Every call is passed to the loaded service; until loading, createService answers instead.
 */
object AccountModule : BaseDynamicModule<IAccountService>(IAccountService::class), IAccountService {

    override fun createService(): IAccountService {
        // Placeholder used until the dynamic module is loaded
        return object : IAccountService {
            override suspend fun fetchToken(): Result<String> {
                return Result.Failure(AABModuleNotInitError())
            }

            /**
             * A session key set before loading is dropped, not kept for the loaded service.
             */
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
             * A uid of 0 before loading is also what AccountLocalService receives as its uid
             * string.
             */
            override fun getUid(): Long {
                return 0L
            }

            override fun isLoggedIn(): Boolean {
                return false
            }

            /**
             * Null here, unlike the outer service, which always yields a service.
             */
            override val service: IAccountService?
                get() = null

            override fun onLogout() {}

            /**
             * Listeners added before loading are dropped, so they never hear of later login or
             * logout events.
             */
            override fun addListener(l: AccountListener) {}
        }
    }

    /**
     * Identifies this module to BaseDynamicModule as "account".
     */
    override val featureName: String
        get() = "account"

    override fun getLoginTime(): Long {
        return service.getLoginTime()
    }

    override fun getToken(): String {
        return service.getToken()
    }

    override fun getUid(): Long {
        return service.getUid()
    }

    override fun isLoggedIn(): Boolean {
        return service.isLoggedIn()
    }

    override suspend fun fetchToken(): Result<String> {
        return service.fetchToken()
    }

    override fun onLogin() {
        return service.onLogin()
    }

    override fun updateAccount(new: String?, old: Long?) {
        return service.updateAccount(new, old)
    }

    override fun resetAccount() {
        return service.resetAccount()
    }

    /**
     * The flag is passed on as given: the interface default of true applies only when a caller
     * leaves it out, so an explicit null reaches the service.
     */
    override fun logout(backToLogin: Boolean?) {
        return service.logout(backToLogin)
    }

    override fun refreshAccount() {
        return service.refreshAccount()
    }

    override fun clearAccount() {
        return service.clearAccount()
    }

    override suspend fun isUserBlocked(uid: Long): Result<Boolean> {
        return service.isUserBlocked(uid)
    }

    override fun setSessionKey(key: String?) {
        service.setSessionKey(key)
    }

    override fun addListener(l: AccountListener) {
        service.addListener(l)
    }

    override fun onLogout() {
        service.onLogout()
    }
}
