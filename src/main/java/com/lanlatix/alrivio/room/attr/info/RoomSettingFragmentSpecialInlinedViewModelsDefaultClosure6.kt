/*
 * Wraps an owner-producing function as a function object, calling ownerProducer on every invoke
 * without caching its result.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelStoreOwner

class RoomSettingFragmentSpecialInlinedViewModelsDefaultClosure6(
  val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
  override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
