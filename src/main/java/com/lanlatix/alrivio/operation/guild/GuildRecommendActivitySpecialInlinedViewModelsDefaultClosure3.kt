/*
 * Yields view model creation extras from the optional producer when one is given, otherwise the
 * activity's default creation extras.
 */
package com.lanlatix.alrivio.operation.guild

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class GuildRecommendActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
