/*
 * Producer of CreationExtras that uses the supplied extrasProducer when there is one and otherwise
 * uses the activity's defaultViewModelCreationExtras.
 */
package com.lanlatix.alrivio.backpack

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BackpackActivitySpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null extrasProducer is the only case that selects the activity defaults.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
