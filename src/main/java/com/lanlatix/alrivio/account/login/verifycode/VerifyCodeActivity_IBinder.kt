/*
 * Copies launch arguments from a VerifyCodeActivity's intent into its country code, phone, reason
 * and old password fields, reading each under its own extra key.
 */
package com.lanlatix.alrivio.account.login.verifycode

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason

/**
 * Bind Parameters To [com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity]
 */
class VerifyCodeActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {

        val t = target as VerifyCodeActivity
        // With no intent the field keeps its current value; otherwise a missing extra sets it to
        // null.
        t.countryCode = (
            if (t.intent == null) t.countryCode
            else (t.intent.getStringExtra("key_country_code"))
        )
        t.phone = (
            if (t.intent == null) t.phone
            else (t.intent.getStringExtra("key_phone"))
        )
        // An extra that is not a GetVerifyCodeReason also becomes null.
        t.reason = (
            if (t.intent == null) t.reason
            else (t.intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason)
        )
        t.oldPassword = (
            if (t.intent == null) t.oldPassword
            else (t.intent.getStringExtra("key_old_password"))
        )
    }
}
