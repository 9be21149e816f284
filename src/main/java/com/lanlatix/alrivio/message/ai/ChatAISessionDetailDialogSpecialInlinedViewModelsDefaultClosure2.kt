/*
 * Forwards each call to the wrapped owner producer without caching, so the owner returned is
 * whatever that producer yields at that moment.
 */
package com.lanlatix.alrivio.message.ai

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0

class ChatAISessionDetailDialogSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
