/*
 * Supplies view-model creation extras: the given producer's result when a producer exists,
 * otherwise the activity's default creation extras.
 */
package com.lanlatix.alrivio.setting.feedback

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class FeedbackActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
