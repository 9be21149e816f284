/*
 * Returns the activity's ViewModelStore, so ViewModels created with it are scoped to that
 * activity.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EditProfileActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
