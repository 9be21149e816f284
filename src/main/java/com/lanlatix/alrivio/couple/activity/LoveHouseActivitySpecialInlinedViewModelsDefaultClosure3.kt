/*
 * Supplies CreationExtras for ViewModel creation, read each time it is invoked.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: (() -> CreationExtras)?, private val viewModelsActivity: ComponentActivity) : () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // Activity defaults apply only when no producer was passed, because a producer never
        // returns null.
        return extrasProducer?.invoke() ?: viewModelsActivity.defaultViewModelCreationExtras
    }
}
