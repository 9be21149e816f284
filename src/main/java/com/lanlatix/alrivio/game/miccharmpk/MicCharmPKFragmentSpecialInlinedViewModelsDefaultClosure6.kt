/*
 * Wraps an owner-producing function in its own function object, forwarding each call to it.
 */
package com.lanlatix.alrivio.game.miccharmpk

import androidx.lifecycle.ViewModelStoreOwner

class MicCharmPKFragmentSpecialInlinedViewModelsDefaultClosure6(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
