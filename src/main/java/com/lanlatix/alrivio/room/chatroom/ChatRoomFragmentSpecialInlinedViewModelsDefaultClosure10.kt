/*
 * Chooses a ViewModelProvider.Factory from a lazily resolved ViewModelStoreOwner. The owner's own
 * default factory is used when it provides one; otherwise the fragment's default factory is used.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure10 : Function0<ViewModelProvider.Factory> {
    val fragment: Fragment

    val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(fragment: Fragment, ownerDelegate: Lazy<ViewModelStoreOwner>)
        : super() {
      this.fragment = fragment
      this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): ViewModelProvider.Factory {
      // Reading value runs the lazy initializer on the first call, and later calls reuse that same
      // owner.
      val owner = ownerDelegate.value
      // The as? cast yields null for owners that do not implement
      // HasDefaultViewModelProviderFactory, which sends control to the fragment fallback.
      val result = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      return result ?: fragment.defaultViewModelProviderFactory
    }
}
