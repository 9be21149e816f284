/*
 * Copies fragment arguments into a SignRewardDialog's fields.
 */
package com.lanlatix.alrivio.operation.signinreward.dialog

import com.lanlatix.frame.router.RouterBinder as ArgumentBinder

class SignRewardDialog_IBinder : ArgumentBinder {
    override fun bind(target: Any) {
        val t = target as com.lanlatix.alrivio.operation.signinreward.dialog.SignRewardDialog
        // With no arguments, isSignIn is left as it is. Otherwise a stored boolean wins, then a
        // string parsed as a boolean, then the current value.
        t.isSignIn = if (t.arguments == null) t.isSignIn else t.arguments?.getBoolean("extra_today_is_sign_in", t.arguments?.getString("extra_today_is_sign_in")?.toBoolean() ?: t.isSignIn ?: false)
        // This is null when the arguments or the key are missing.
        t.rewardsInfoList = t.arguments?.getParcelableArrayList("extra_reward_info")
    }
}
