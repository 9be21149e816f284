/*
 * Produces view model creation extras. The caller's producer is used when it is given and returns
 * non-null; otherwise the activity's default creation extras are returned.
 */
package com.lanlatix.alrivio.call

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CallActivitySpecialInlinedViewModelsDefaultClosure3(val extrasProducer: (() -> CreationExtras)?, val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducerHelper = extrasProducer?.invoke()
        return extrasProducerHelper ?: activity.defaultViewModelCreationExtras
    }
}
