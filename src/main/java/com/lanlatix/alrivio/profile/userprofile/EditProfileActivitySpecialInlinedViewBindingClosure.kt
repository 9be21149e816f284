/*
 * Inflates a new EditProfileBinding from the given activity's layout inflater on every call, so
 * each call creates new views.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.appcompat.app.AppCompatActivity
import databinding.EditProfileBinding

class EditProfileActivitySpecialInlinedViewBindingClosure(private val activity: AppCompatActivity) : () -> EditProfileBinding {
    override fun invoke(): EditProfileBinding {
        return EditProfileBinding.inflate(activity.layoutInflater)
    }
}
