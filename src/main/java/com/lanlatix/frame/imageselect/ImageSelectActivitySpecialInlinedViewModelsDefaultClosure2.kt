/*
 * A function object that returns the activity's ViewModelStore, so the store is read only when it
 * is invoked.
 */
package com.lanlatix.frame.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
