/*
 * Function object returning the activity's default ViewModelProvider.Factory on each call, for
 * wherever a factory producer lambda is expected.
 */
package com.lanlatix.alrivio.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
