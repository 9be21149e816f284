package com.lanlatix.alrivio.imageselect

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ImageSelectActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * The producer is tried first; the activity's extras are used only when it is absent or
     * returns null.
     */
    override fun invoke(): CreationExtras {
        // Fall back to the activity's default extras when no producer is given or it yields null
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
