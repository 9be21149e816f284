/*
 * Forwards each call to the wrapped owner producer without caching its result, so every invocation
 * runs the producer again.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
