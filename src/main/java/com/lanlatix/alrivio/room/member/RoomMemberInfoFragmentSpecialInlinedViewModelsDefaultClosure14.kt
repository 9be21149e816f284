/*
 * Chooses creation extras for a view model. A given producer's non-null extras come first. Failing
 * that, the owner's default extras are used, and empty extras as the last resort.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomMemberInfoFragmentSpecialInlinedViewModelsDefaultClosure14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner check.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory give CreationExtras.Empty, so creation proceeds
            // with no extra arguments.
            CreationExtras.Empty
        }
    }
}
