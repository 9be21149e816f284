/*
 * Supplies creation extras for view model creation. It uses the given producer's extras when a
 * producer is passed, and otherwise falls back to the activity's default creation extras.
 */
package com.lanlatix.alrivio.couple.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class LoveHouseActivitySpecialInlinedViewModelsDefaultClosure12(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override operator fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
