/*
 * Returns the lazy owner's view model store; the owner is resolved only when a store is first
 * requested.
 */
package com.lanlatix.alrivio.webview

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 懒加载和实例化的更上抽象，因而ViewModelStore
 */
class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure8(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore
}
