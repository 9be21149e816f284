/*
 * Forwards to the captured owner producer and calls it again on every invocation instead of
 * caching its result.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import androidx.lifecycle.ViewModelStoreOwner

class InviteSinglePKDialogSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
