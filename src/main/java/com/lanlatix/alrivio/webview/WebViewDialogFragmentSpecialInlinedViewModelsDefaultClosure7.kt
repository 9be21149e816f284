/*
 * Runs the owner producer on every invocation and returns its result; no owner is stored here.
 */
package com.lanlatix.alrivio.webview

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 懒加载和实例化的更上抽象，因而ViewModelStoreOwner
 */
class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure7(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
