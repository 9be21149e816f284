/*
 * Supplies the activity's ViewModelStore, so view models created through it are kept in the
 * activity's store.
 */
package com.lanlatix.alrivio.superadmin.userpenalty

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserPenaltyActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
