package com.lanlatix.alrivio.profile.userprofile

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import binding.UserProfileBinding

/**
 * Inflates UserProfileBinding with the activity's own inflater, so the layout uses the activity's
 * theme and context.
 */
class UserProfileActivitySpecialInlinedViewBindingClosure(activity: AppCompatActivity) : Function0<ViewBinding> {
    val activity: AppCompatActivity = activity

    override fun invoke(): ViewBinding {
        val inflater = activity.getLayoutInflater()
        return UserProfileBinding.inflate(inflater)
    }
}
