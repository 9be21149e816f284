/*
 * Forwards each call to the given producer and returns its ViewModelStoreOwner without caching it.
 */
package com.lanlatix.alrivio.webview

import androidx.lifecycle.ViewModelStoreOwner

class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
