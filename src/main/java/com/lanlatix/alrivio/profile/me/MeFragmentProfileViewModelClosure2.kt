/*
 * Supplies a view model factory on demand, building a new ProfileViewModelFactory on every call
 * instead of reusing one.
 */
package com.lanlatix.alrivio.profile.me

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory

internal object MeFragmentProfileViewModelClosure2 :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ProfileViewModelFactory()
    }
}
