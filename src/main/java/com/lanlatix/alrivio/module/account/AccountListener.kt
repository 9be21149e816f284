/*
 * Account event callbacks with empty default bodies, so an implementer overrides only the events
 * it needs.
 */
package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.frame.FrameListener

interface AccountListener : FrameListener {
    fun onLoginSuccess() {

    }

    fun onLogoutSuccess() {

    }

    fun onVerifyCodeSent(verifyCode: String) {

    }

}
