/*
 * Forwards each call to ownerProducer, so the producer runs on every invocation and nothing is
 * cached here.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftContentFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
