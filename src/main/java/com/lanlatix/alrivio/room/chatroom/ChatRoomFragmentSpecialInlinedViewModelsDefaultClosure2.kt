/*
 * Forwards each invoke to the wrapped owner producer and returns whatever ViewModelStoreOwner it
 * gives, without keeping a copy here.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure2 : Function0<ViewModelStoreOwner> {
    val ownerProducer: Function0<ViewModelStoreOwner>

    constructor(ownerProducer: Function0<ViewModelStoreOwner>) : super() {
      this.ownerProducer = ownerProducer
    }

    override fun invoke(): ViewModelStoreOwner {
      return ownerProducer()
    }
}
