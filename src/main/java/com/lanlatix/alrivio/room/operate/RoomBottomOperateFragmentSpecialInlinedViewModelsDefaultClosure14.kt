/*
 * Picks the CreationExtras for creating a view model in a fixed order: those from the optional
 * producer first, then the owner's default extras, and finally CreationExtras.Empty.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure14(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer gives null here, so control falls through to the owner lookup; the lazy
        // owner is resolved only in that case.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        var extras2: CreationExtras? = null
        // Only owners implementing HasDefaultViewModelProviderFactory can supply default extras;
        // any other owner leaves extras2 null.
        if (owner is HasDefaultViewModelProviderFactory) {
            extras2 = owner.defaultViewModelCreationExtras
        }
        // The Empty fallback guarantees a non-null result even when neither the producer nor the
        // owner provides extras.
        return extras2 ?: CreationExtras.Empty
    }
}
