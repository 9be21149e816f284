/*
 * Supplies the ViewModelStore of an owner held in a Lazy, so the owner is looked up only when the
 * store is first needed.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 定义 CoupleFragmentSpecialInlinedViewModelsDefaultClosure2 作为 viewModels 委托中 storeProducer 参数，用于获取 ViewModel 的存储
 */
class CoupleFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the owner on the first call, and later calls reuse that same
        // owner.
        return ownerDelegate.value.viewModelStore
    }
}
