package com.lanlatix.alrivio.rank.ranklist

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the wrapped owner producer anew on each invoke and returns whatever ViewModelStoreOwner it
 * yields, caching nothing itself.
 */
class RankListFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
