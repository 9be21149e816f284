/*
 * Calls ownerProducer each time it is invoked and returns that owner unchanged.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStoreOwner

class GiftPageFragmentSpecialInlinedViewModelsDefaultClosure(val ownerProducer: () -> ViewModelStoreOwner): Function0<ViewModelStoreOwner> {
  override fun invoke(): ViewModelStoreOwner  = ownerProducer()
}
