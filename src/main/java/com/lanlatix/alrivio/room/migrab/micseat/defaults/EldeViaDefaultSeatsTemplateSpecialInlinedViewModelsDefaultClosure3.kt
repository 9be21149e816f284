package com.lanlatix.alrivio.room.migrab.micseat.defaults

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras for the template's view model: the given producer's
 * extras, else the owner's default extras, else empty extras.
 */
class EldeViaDefaultSeatsTemplateSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A producer that returns extras wins even if the owner has defaults; an owner without
     * default-factory support falls back to empty extras, never null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
