/*
 * Builds the CreationExtras for a view model: the caller's producer wins when it gives a value;
 * otherwise the owner's default extras apply.
 */
package com.lanlatix.alrivio.room.micseat.invite

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies [CreationExtras] from [extrasProducer], falling back to the owner's defaults or [CreationExtras.Empty].
 */
class SeatInviteFragmentSpecialInlinedViewModelsDefaultClosure9(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Both a null producer and a null result from it fall through to the owner.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        // Owners that offer no default factory get empty extras instead.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
