/*
 * Function object that returns the given activity's view model store whenever it is invoked.
 */
package com.lanlatix.alrivio.eldevia.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AuditionActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
