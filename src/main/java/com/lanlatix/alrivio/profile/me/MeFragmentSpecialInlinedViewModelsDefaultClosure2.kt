/*
 * Defers to the wrapped owner producer on each call without caching, so successive calls may
 * return different owners.
 */
package com.lanlatix.alrivio.profile.me

import androidx.lifecycle.ViewModelStoreOwner

class MeFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
