/*
 * Builds the profile screen's view binding from the held activity's layout inflater; nothing is
 * cached, so each invoke inflates the layout again.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.appcompat.app.AppCompatActivity
import databinding.UserProfileBinding

class UserProfileActivitySpecialInlinedViewBindingClosure(activity: AppCompatActivity) : Function0<UserProfileBinding> {
    val activity: AppCompatActivity = activity

    override fun invoke(): UserProfileBinding {
        val inflater = activity.getLayoutInflater()
        return UserProfileBinding.inflate(inflater)
    }
}
