/*
 * Builds CreationExtras for a lazily resolved owner with the same precedence as the Closure4
 * class: explicit extras first, then the owner's defaults.
 */
package com.lanlatix.alrivio.room.ludo.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GameRoomDetailInfoFragmentSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null extrasProducer settles the result, so ownerDelegate is never read in that
        // case.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // Owners lacking HasDefaultViewModelProviderFactory get empty extras.
                CreationExtras.Empty
            }
        }
    }
}
