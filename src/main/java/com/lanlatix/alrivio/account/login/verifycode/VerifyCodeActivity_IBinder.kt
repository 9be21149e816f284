package com.lanlatix.alrivio.account.login.verifycode

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason

/**
 * Bind Parameters To [com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity]
 */
class VerifyCodeActivity_IBinder : ArgumentBinder {
    override fun bind(target: Any) {

        // Only a VerifyCodeActivity is accepted; any other target fails this cast with a
        // ClassCastException.
        val t = target as VerifyCodeActivity
        // With no intent each setter is fed its own getter, leaving the current value as is; with
        // an intent a missing extra yields null.
        t.setCountryCode(
            if (t.intent == null) t.getCountryCode()
            else (t.intent.getStringExtra("key_country_code"))
        )
        t.setPhone(
            if (t.intent == null) t.getPhone()
            else (t.intent.getStringExtra("key_phone"))
        )
        t.setReason(
            if (t.intent == null) t.getReason()
            else (t.intent.getSerializableExtra("key_get_verify_code_reason") as? GetVerifyCodeReason)
        )
        t.setOldPassword(
            if (t.intent == null) t.getOldPassword()
            else (t.intent.getStringExtra("key_old_password"))
        )
    }
}
