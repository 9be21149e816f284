/*
 * Returns a copy of the current user's info from ProfileManager, or null when no info is
 * available.
 */
package com.lanlatix.alrivio.profile.userprofile

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.data.UserInfo

internal object EditProfileActivityUserInfoClosure2 : () -> UserInfo? {
    override fun invoke(): UserInfo? {
        return ProfileManager.getMyUserInfo()?.copy()
    }
}
