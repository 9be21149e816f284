/*
 * Wraps an owner-producing function; each invocation calls it again and returns whatever owner it
 * yields.
 */
package com.lanlatix.alrivio.family.square

import androidx.lifecycle.ViewModelStoreOwner

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure11(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
