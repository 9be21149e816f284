/*
 * Wraps the owner-producing function as a Function0 and calls it again on every invoke, with no
 * caching of the result.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStoreOwner>  {
  override fun invoke(): ViewModelStoreOwner = ownerProducer() }
