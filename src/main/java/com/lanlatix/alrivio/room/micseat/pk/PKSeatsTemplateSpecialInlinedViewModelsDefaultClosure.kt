package com.lanlatix.alrivio.room.micseat.pk

import androidx.lifecycle.ViewModelStoreOwner

// Supplies the ViewModelStoreOwner for the viewModels delegate.
class PKSeatsTemplateSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on each invoke, so the owner is resolved lazily and never cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
