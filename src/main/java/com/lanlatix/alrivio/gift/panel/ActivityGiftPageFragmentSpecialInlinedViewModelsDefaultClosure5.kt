/*
 * Forwards each call to ownerProducer; no result is cached here, so any caching is up to the
 * producer.
 */
package com.lanlatix.alrivio.gift.panel

import androidx.lifecycle.ViewModelStoreOwner

class ActivityGiftPageFragmentSpecialInlinedViewModelsDefaultClosure5(
  val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
