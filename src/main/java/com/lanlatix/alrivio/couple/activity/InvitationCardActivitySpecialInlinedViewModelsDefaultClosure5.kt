/*
 * Gives view model lookup the activity's store, fetched on each call, scoping the models to this
 * activity.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class InvitationCardActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
