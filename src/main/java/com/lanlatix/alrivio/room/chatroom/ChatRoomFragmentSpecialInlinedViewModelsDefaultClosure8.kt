/*
 * Returns the ViewModelStore of a lazily resolved owner. The lazy initializer runs on the first
 * invoke, and every later call reads viewModelStore from that cached owner.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure8 : Function0<ViewModelStore> {
    val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(ownerDelegate: Lazy<ViewModelStoreOwner>) : super() {
      this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): ViewModelStore {
      return ownerDelegate.value.viewModelStore
    }
}
