/*
 * Produces CreationExtras by trying an optional producer first and otherwise using the lazy
 * owner's default creation extras.
 */
package com.lanlatix.alrivio.room.chatroom

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ChatRoomFragmentSpecialInlinedViewModelsDefaultClosure9 : Function0<CreationExtras> {
    val extrasProducer: Function0<CreationExtras?>?

    val ownerDelegate: Lazy<ViewModelStoreOwner>

    constructor(extrasProducer: Function0<CreationExtras?>?, ownerDelegate: Lazy<ViewModelStoreOwner>)
        : super() {
      this.extrasProducer = extrasProducer
      this.ownerDelegate = ownerDelegate
    }

    override fun invoke(): CreationExtras {
      // Gives null both when no producer was passed and when the producer returns null, and either
      // case leads to the owner fallback.
      val result = extrasProducer?.invoke()
      if ((result != null)) return result
      // The lazy owner is touched only when the producer gave no extras.
      val owner = ownerDelegate.value
      // Owners that do not implement HasDefaultViewModelProviderFactory fall through to
      // CreationExtras.Empty, so callers never receive null.
      return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
