/*
 * Produces creation extras for a view model. A supplied producer takes priority; otherwise the
 * owner's default extras are used.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class InviteSinglePKDialogSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: (() -> CreationExtras)?,
                                      private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback runs only when no producer was passed, because the producer itself returns
        // non-null extras.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            // An owner without default factory support gets CreationExtras.Empty.
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
