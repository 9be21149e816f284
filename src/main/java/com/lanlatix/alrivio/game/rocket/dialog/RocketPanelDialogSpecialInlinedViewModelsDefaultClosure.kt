/*
 * Calls the stored producer on every invocation and returns its ViewModelStoreOwner, caching
 * nothing itself.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import androidx.lifecycle.ViewModelStoreOwner

class RocketPanelDialogSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
