/*
 * Fills a BindPhoneNumberActivity's fields from its intent extras; any other target fails the
 * cast.
 */
package com.lanlatix.alrivio.account.login.phone

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class BindPhoneNumberActivity_IBinder : ArgumentBinder{

    override fun bind(target: Any) {
        target as BindPhoneNumberActivity
        // Uses the boolean extra first, then a parsed string extra, and otherwise keeps the
        // current value.
        target.isChangingPhone = if (target.intent==null) target.isChangingPhone else target.intent.getBooleanExtra("key_is_change_phone", target.intent.getStringExtra("key_is_change_phone")?.toBoolean() ?:target.isChangingPhone)
        // If the extra is missing, the field is set to null.
        target.oldPassword = if (target.intent==null) target.oldPassword else target.intent.getStringExtra("key_old_password")
    }
}
