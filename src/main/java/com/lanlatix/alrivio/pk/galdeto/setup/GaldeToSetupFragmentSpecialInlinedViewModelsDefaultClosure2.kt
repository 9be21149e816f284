/*
 * Wraps an owner producer and casts what it returns to ViewModelStoreOwner, so a producer that
 * returns anything else throws ClassCastException.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import androidx.lifecycle.ViewModelStoreOwner

class GaldeToSetupFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke() =
        ownerProducer() as ViewModelStoreOwner
}
