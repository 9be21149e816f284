/*
 * Wraps the owner-producing function as a Function0 and calls it again on every invoke, without
 * remembering the owner it returns.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure22(private val ownerProducer: () ->
    ViewModelStoreOwner) : Function0<ViewModelStoreOwner>  {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() }
