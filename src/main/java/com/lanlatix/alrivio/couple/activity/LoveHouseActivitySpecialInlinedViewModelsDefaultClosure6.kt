/*
 * Supplies CreationExtras for ViewModel creation, computed again on every invocation.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure6(private val extrasProducer: (() -> CreationExtras)?, private val viewModelsActivity: ComponentActivity) : () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // The activity's default extras are used only when no producer was passed, because a
        // producer's result is non-null.
        return extrasProducer?.invoke() ?: viewModelsActivity.defaultViewModelCreationExtras
    }
}
