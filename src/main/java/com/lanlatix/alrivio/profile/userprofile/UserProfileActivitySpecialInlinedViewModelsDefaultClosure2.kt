/*
 * Returns the activity's ViewModelStore on each invoke, so lazily created view models are kept in
 * that activity's store.
 */
package com.lanlatix.alrivio.profile.userprofile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserProfileActivitySpecialInlinedViewModelsDefaultClosure2(activity: ComponentActivity) : Function0<ViewModelStore> {
    val activity: ComponentActivity = activity

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
