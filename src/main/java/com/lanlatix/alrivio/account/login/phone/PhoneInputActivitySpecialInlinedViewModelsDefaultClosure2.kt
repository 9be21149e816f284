/*
 * Returns the activity's own view model store when invoked, so the created view models are kept in
 * that store.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PhoneInputActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
