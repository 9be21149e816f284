/*
 * Calls the owner producer and casts its result to ViewModelStoreOwner; a null or non-owner result
 * throws on the cast.
 */
package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner {
    return ownerProducer() as ViewModelStoreOwner
  }
}
