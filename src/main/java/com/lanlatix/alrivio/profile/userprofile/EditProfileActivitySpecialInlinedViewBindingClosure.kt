package com.lanlatix.alrivio.profile.userprofile

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import databinding.ActivityEditProfileBinding

class EditProfileActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // Inflated with the activity's layout inflater and no parent, so nothing is attached here.
        return ActivityEditProfileBinding.inflate(activity.layoutInflater)
    }
}
