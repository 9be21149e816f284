package com.lanlatix.alrivio.eldevia.comp

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by [ownerProducer].
 */
class PlayerCompSpecialInlinedViewModelsClosure(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    /**
     * The owner is resolved on each call rather than captured once, so the store always comes from
     * whatever owner the producer currently returns.
     */
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
