/*
 * Picks the CreationExtras to use when creating a view model, preferring caller-supplied extras
 * over the owner's defaults.
 */
package com.lanlatix.alrivio.room.roomlist.country

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CountryRoomListFragmentSpecialInlinedViewModelsDefaultClosure8(
    val extrasProducer: (() -> CreationExtras)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * A non-null extrasProducer always wins, because its result is non-null. Otherwise the owner's
     * default extras are used if it implements HasDefaultViewModelProviderFactory, else
     * CreationExtras.Empty; for example, a null producer with a plain owner yields Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.let { owner ->
        owner.defaultViewModelCreationExtras
    } ?: CreationExtras.Empty
}
