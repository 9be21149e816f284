/*
 * A no-argument callback that asks the activity to save the profile each time it is invoked.
 */
package com.lanlatix.alrivio.profile.userprofile

internal class EditProfileActivityInitViewsClosure4x1(private val activity: EditProfileActivity) : () -> Unit {
    override fun invoke() {
        activity.saveProfile()
    }
}
