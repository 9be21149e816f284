/*
 * A function object that returns the activity's default ViewModelProvider.Factory, for use as a
 * factory producer when view models are created.
 */
package com.lanlatix.frame.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
