/*
 * Copies extras from the launch intent into a PhoneLoginActivity's fields, and leaves each field
 * unchanged when the activity has no intent.
 */
package com.lanlatix.alrivio.account.login.phone

import android.content.Intent
import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class PhoneLoginActivity_IBinder : ArgumentBinder {
    /**
     * The target is cast without a check, so passing any other type throws ClassCastException.
     */
    override fun bind(target: Any) {
        (target as PhoneLoginActivity).countryCode = (
            if (target.intent == null) target.countryCode else target.intent.getStringExtra("key_country_code")
        )
        // When the intent exists but lacks the key, getStringExtra returns null and clears the
        // field.
        target.phone = (
            if (target.intent == null) target.phone else target.intent.getStringExtra("key_phone")
        )
        target.forgetPasswordVisible = (
            if (target.intent == null) {
                target.forgetPasswordVisible
            } else {
                val intent: Intent = target.intent
                // A string extra, when present, is parsed and used as the default for the boolean extra
                val stringExtra = target.intent.getStringExtra("key_support_sms")
                // For example, the string "true" yields true. With no value stored under the key,
                // the current field is kept, or false if it is null.
                intent.getBooleanExtra(
                    "key_support_sms",
                    stringExtra?.toBoolean() ?: (target.forgetPasswordVisible ?: false)
                )
            }
        )
    }
}
