/*
 * Copies the key_old_password string extra into ChangePasswordActivity.oldPassword.
 */
package com.lanlatix.alrivio.account.login.password

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

/**
 * Binds intent extras to ChangePasswordActivity.
 * @see ChangePasswordActivity
 */
class ChangePasswordActivity_IBinder : ArgumentBinder {

    override fun bind(target: Any) {
        // A target of any other type makes this cast throw.
        val activity = target as ChangePasswordActivity
        activity.oldPassword =
                if (activity.intent == null) activity.oldPassword
                else activity.intent.getStringExtra("key_old_password")
    }
}
