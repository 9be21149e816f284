/*
 * Supplies the ProfileViewModel that ProfileManager provides for the binder's fragment's activity.
 * requireActivity throws if the fragment is detached when this is invoked.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModel

internal class ProfileHeaderViewBinderViewHolderProfileViewModelClosure2(private val binder: ProfileHeaderViewBinder) : () -> ProfileViewModel? {

    override fun invoke(): ProfileViewModel? {
        return ProfileManager.obtainProfileViewModel(binder.attachFragment.requireActivity())
    }
}
