/*
 * Supplies CreationExtras for view model creation, preferring a producer given by the caller and
 * falling back to the activity's defaults.
 */
package com.lanlatix.alrivio.moment.usermoment.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class MomentDetailActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // With a null producer, the activity's default extras are used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
