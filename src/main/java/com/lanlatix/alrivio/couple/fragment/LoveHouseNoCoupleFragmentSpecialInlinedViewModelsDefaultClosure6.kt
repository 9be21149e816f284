/*
 * Wraps the owner producer and calls it afresh on each invoke, caching nothing.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStoreOwner

class LoveHouseNoCoupleFragmentSpecialInlinedViewModelsDefaultClosure6(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
