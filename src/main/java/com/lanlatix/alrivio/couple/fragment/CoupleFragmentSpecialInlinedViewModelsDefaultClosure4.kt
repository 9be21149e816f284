/*
 * Picks the factory used to build a ViewModel. It uses the lazily resolved owner's default factory
 * when the owner provides one, and otherwise falls back to the fragment's own default factory.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 定义 CoupleFragmentSpecialInlinedViewModelsDefaultClosure4 作为 viewModels 委托中 factoryProducer 参数，用于获取 ViewModel 的默认工厂
 */
class CoupleFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value resolves the Lazy owner on the first call only.
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory)
                // For example, a Fragment or ComponentActivity owner supplies its own factory,
                // while a bare ViewModelStoreOwner falls through to the fragment's factory.
                owner.defaultViewModelProviderFactory
            else
                fragment.defaultViewModelProviderFactory
        }
    }
}
