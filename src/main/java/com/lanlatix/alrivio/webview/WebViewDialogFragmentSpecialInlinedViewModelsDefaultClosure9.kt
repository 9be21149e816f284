/*
 * Chooses the CreationExtras for view model creation in three steps: a supplied producer, the lazy
 * owner's defaults, or CreationExtras.Empty for an owner without defaults.
 */
package com.lanlatix.alrivio.webview

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 懒加载和实例化的更上抽象，因而获取CreationExtras，创建ViewModel
 */
class WebViewDialogFragmentSpecialInlinedViewModelsDefaultClosure9(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        // With a producer its result is returned as is and the owner is never read.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
