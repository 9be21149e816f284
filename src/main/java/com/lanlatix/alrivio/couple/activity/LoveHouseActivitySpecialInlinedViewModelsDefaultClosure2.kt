/*
 * Returns the activity's view model store when invoked, so the store is read only at lookup time.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override operator fun invoke() = activity.viewModelStore
}
