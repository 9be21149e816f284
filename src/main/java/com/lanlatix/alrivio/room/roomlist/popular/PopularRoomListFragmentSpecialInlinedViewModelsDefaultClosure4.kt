/*
 * Builds the CreationExtras a view model is created with. A caller-supplied producer wins;
 * otherwise the lazily resolved store owner's default extras are used, or empty extras if it has
 * no default factory.
 */
package com.lanlatix.alrivio.room.roomlist.popular

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Supplies the creation extras for the fragment's viewModels delegate, falling back to the owner's defaults.
class PopularRoomListFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        val extras = if (extrasProducer != null) extrasProducer() else null
        
        return extras ?: run {
            // The lazy owner is read only when no producer was given, so supplying one avoids
            // resolving the owner at all.
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
