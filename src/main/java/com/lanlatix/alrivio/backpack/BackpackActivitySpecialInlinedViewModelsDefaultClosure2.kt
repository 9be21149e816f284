/*
 * Producer that returns the activity's ViewModelStore, so ViewModels kept there are scoped to that
 * activity.
 */
package com.lanlatix.alrivio.backpack

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BackpackActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
