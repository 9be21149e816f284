/*
 * Yields the activity's own viewModelStore on every invocation, so view models are kept per
 * activity.
 */
package com.lanlatix.alrivio.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CallActivitySpecialInlinedViewModelsDefaultClosure5(val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
