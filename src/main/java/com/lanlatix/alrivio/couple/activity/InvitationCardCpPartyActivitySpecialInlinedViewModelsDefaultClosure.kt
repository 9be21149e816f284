package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Factory provider that returns the default [ViewModelProvider.Factory]
 * from the activity.
 *
 * @param activity The [ComponentActivity] whose default factory is returned
 */
class InvitationCardCpPartyActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This returns the activity's own default factory, so ViewModels are created as plain
        // viewModels() would create them.
        return activity.defaultViewModelProviderFactory
    }
}
