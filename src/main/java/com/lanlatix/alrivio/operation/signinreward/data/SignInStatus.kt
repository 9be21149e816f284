/*
 * Maps the sign-in status codes 0 and 1 to names.
 */
package com.lanlatix.alrivio.operation.signinreward.data

enum class SignInStatus(val status: Int) {
    /** 未签到 */
    UN_SIGNE_IN(0),
    /** 已签到 */
    SIGNED_IN(1)
}
