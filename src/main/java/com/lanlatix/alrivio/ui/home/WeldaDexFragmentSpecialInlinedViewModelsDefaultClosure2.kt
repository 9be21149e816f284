/*
 * Forwards to the supplied owner producer, which is called anew on each invoke with no caching.
 */
package com.lanlatix.alrivio.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class WeldaDexFragmentSpecialInlinedViewModelsDefaultClosure2(
    internal val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
