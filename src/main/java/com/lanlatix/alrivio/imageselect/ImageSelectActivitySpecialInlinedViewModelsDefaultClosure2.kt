/*
 * Function object returning the activity's ViewModelStore, read at call time rather than at
 * construction.
 */
package com.lanlatix.alrivio.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
