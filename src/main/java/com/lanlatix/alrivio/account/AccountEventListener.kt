package com.lanlatix.alrivio.account

/**
 * Account events announced by the login manager; each callback has an empty default.
 */
interface AccountEventListener {

    fun onVerifyCodeChanged(verifyCode: String) {
    }
}
