/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the lookup
 * waits until the closure is called.
 */
package com.lanlatix.alrivio.gift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CustomGiftActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
