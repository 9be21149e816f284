/*
 * Maps the two sign-in states to status codes 0 and 1; isSignIn checks against SIGNED_IN.
 */
package com.lanlatix.alrivio.module.operation.signinreward.data

/**
 * 签到状态，0-未签到 1-已签到
 */
enum class SignInStatus(val status:Int) {

    UN_SIGNE_IN(0),
    SIGNED_IN(1)
}
