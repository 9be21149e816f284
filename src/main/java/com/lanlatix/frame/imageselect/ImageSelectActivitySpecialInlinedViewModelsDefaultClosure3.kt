/*
 * A function object that returns CreationExtras. It uses the supplied producer's extras when a
 * producer is given, and otherwise falls back to the activity's defaultViewModelCreationExtras.
 */
package com.lanlatix.frame.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
