/*
 * Returns the activity's default view model factory, read each time it is invoked rather than
 * captured up front.
 */
package com.lanlatix.alrivio.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CallActivitySpecialInlinedViewModelsDefaultClosure(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
