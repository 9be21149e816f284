/*
 * Supplies CreationExtras for ViewModel creation. A caller-given producer takes priority, then the
 * owner's default extras, and finally CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomInfoFragmentSpecialInlinedViewModelsDefaultClosure13(val extrasProducer: (() -> CreationExtras)?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The run block executes only when extrasProducer is null, because the producer's own
        // result type is non-null.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners without a default factory contribute no extras, so creation proceeds with
                // an empty set.
                CreationExtras.Empty
            }
        }
    }
}
