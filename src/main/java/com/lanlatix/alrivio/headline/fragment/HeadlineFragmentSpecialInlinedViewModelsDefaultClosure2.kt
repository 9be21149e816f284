/*
 * Wraps another owner producer and calls it again on each invocation, so the owner is only looked
 * up when asked for.
 */
package com.lanlatix.alrivio.headline.fragment

import androidx.lifecycle.ViewModelStoreOwner

class HeadlineFragmentSpecialInlinedViewModelsDefaultClosure2(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
