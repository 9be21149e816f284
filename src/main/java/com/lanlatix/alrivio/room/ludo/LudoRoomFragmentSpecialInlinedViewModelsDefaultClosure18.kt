/*
 * Resolves the CreationExtras for a ViewModel, using the caller's extrasProducer when one is given
 * and otherwise the owner's defaults.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LudoRoomFragmentSpecialInlinedViewModelsDefaultClosure18(val extrasProducer: (() -> CreationExtras)?, val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = this.extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reached only when extrasProducer is null. Reading value forces the Lazy owner, and an
        // owner lacking HasDefaultViewModelProviderFactory results in CreationExtras.Empty.
        val owner = this.ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return hasDefaultViewModelProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
