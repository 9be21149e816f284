/*
 * Gives the ViewModelStore of the lazily resolved owner. The first invoke may resolve
 * ownerDelegate, and after that the Lazy hands back the same owner.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RoomBottomOperateFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore>  {
  override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore }
