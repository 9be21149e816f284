/*
 * Creates a fresh ProfileViewModelFactory on every invoke, giving lazy view-model setup its
 * factory without sharing one instance across calls.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.profile.viewmodel.ProfileViewModelFactory

internal object UserProfileActivityUserDecorViewModelClosure2 : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ProfileViewModelFactory()
    }
}
