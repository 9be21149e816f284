/*
 * Supplies the ProfileExtraViewModel that ProfileManager gives for the binder's fragment's
 * activity. requireActivity throws if the fragment is detached at invocation.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import com.lanlatix.alrivio.profile.ProfileManager
import com.lanlatix.alrivio.profile.viewmodel.ProfileExtraViewModel

internal class ProfileHeaderViewBinderViewHolderUserTagsViewModelClosure2(private val binder: ProfileHeaderViewBinder) : () -> ProfileExtraViewModel? {

    override fun invoke(): ProfileExtraViewModel? {
        return ProfileManager.getProfileExtraViewModel(binder.attachFragment.requireActivity())
    }
}
