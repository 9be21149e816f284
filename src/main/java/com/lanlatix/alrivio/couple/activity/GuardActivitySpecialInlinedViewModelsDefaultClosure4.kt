/*
 * Returns the activity's default ViewModelProvider.Factory, looked up at invocation time rather
 * than at construction.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class GuardActivitySpecialInlinedViewModelsDefaultClosure4(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
