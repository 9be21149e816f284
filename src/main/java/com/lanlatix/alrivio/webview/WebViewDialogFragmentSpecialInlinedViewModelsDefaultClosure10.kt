/*
 * Supplies the ViewModelProvider.Factory for a fragment's view models: the lazily held owner's
 * default factory when the owner offers one, otherwise the fragment's own default factory.
 */
package com.lanlatix.alrivio.webview

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 懒加载和实例化的更上抽象，因而获取ViewModel的Factory，继而实例化获取ViewModel
 */
class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {

        // Reading value runs the lazy initializer on first use only.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
