/*
 * Function object that returns the given activity's default view model factory each time it is
 * invoked.
 */
package com.lanlatix.alrivio.eldevia.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AuditionActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
