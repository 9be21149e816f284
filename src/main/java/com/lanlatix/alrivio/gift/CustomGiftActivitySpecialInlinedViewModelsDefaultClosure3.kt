/*
 * Supplies CreationExtras, preferring a caller-given producer over the activity's defaults.
 */
package com.lanlatix.alrivio.gift

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CustomGiftActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls back to the activity's default extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
