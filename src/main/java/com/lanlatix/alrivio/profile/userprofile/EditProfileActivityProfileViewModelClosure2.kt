/*
 * Builds a new ProfileViewModelFactory on every call, for code that expects a function producing a
 * ViewModelProvider.Factory.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory

internal object EditProfileActivityProfileViewModelClosure2 : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ProfileViewModelFactory()
    }
}
