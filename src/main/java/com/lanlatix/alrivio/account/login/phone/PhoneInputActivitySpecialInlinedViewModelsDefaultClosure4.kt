/*
 * Returns the activity's default view model factory on each call, for use wherever a function
 * producing a factory is required.
 */
package com.lanlatix.alrivio.account.login.phone

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PhoneInputActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
