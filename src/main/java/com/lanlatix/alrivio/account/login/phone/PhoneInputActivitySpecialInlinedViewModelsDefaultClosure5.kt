/*
 * Hands back the activity's view model store when invoked, so view models are held in the store
 * the activity owns.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PhoneInputActivitySpecialInlinedViewModelsDefaultClosure5(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
