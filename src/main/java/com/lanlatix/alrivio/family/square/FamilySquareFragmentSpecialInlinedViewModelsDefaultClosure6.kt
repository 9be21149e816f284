/*
 * Forwards each invocation to the wrapped producer, so a new owner lookup happens on every call.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure6(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
