/*
 * Chooses the CreationExtras used to build a ViewModel. A given extrasProducer is used first.
 * Otherwise the lazily resolved owner's default extras are used, or CreationExtras.Empty when the
 * owner has none.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 定义 CoupleFragmentSpecialInlinedViewModelsDefaultClosure3 作为 viewModels 委托中 extrasProducer 参数，用于获取创建 ViewModel 的参数
 */
class CoupleFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The producer returns a non-null type, so the owner branch runs only when no producer was
        // given, and only then is the Lazy owner resolved.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                // For example, an owner that is a Fragment has default extras here, while a plain
                // ViewModelStoreOwner yields CreationExtras.Empty.
                owner.defaultViewModelCreationExtras
            else
                CreationExtras.Empty
        }
    }
}
