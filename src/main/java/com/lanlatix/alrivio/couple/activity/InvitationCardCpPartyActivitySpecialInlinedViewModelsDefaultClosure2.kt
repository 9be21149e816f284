package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Store provider that returns the default [ViewModelStore] from the activity.
 *
 * @param activity The [ComponentActivity] whose store is returned
 */
class InvitationCardCpPartyActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // ViewModels are scoped to this activity's store, so they survive configuration changes
        // but not finishing.
        return activity.viewModelStore
    }
}
