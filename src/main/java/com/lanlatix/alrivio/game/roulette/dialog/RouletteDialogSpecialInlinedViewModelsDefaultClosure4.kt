/*
 * Chooses the CreationExtras used for view-model creation: extras from the caller come first, then
 * the owner's default extras, and CreationExtras.Empty last.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class RouletteDialogSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The lazy owner is resolved only when no explicit extras were given.
        val owner = ownerDelegate.value
        // An owner without HasDefaultViewModelProviderFactory has no default extras, so Empty is
        // returned.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
