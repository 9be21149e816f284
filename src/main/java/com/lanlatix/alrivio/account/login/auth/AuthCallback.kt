/*
 * Receives the result of a third-party sign-in; each method carries the provider the attempt was
 * made with.
 */
package com.lanlatix.alrivio.account.login.auth

import com.lanlatix.alrivio.account.login.data.ThirdType

/**
 * Outcome of a third-party authorization.
 */
interface AuthCallback {

    fun onAuthSuccess(authType: ThirdType, token: String)

    fun onAuthCancel(authType: ThirdType)

    fun onAuthFailed(authType: ThirdType, errorMsg: String, code: Int?)
}
