/*
 * Returns the activity's own ViewModelStore each time it is invoked, so the lookup waits until the
 * closure is called.
 */
package com.lanlatix.alrivio.gift

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CustomGiftActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
