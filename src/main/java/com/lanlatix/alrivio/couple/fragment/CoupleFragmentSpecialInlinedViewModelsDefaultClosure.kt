package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * 定义 CoupleFragmentSpecialInlinedViewModelsDefaultClosure 作为 viewModels 委托中 ownerProducer 参数，用于获取 ViewModel 的拥有者
 */
class CoupleFragmentSpecialInlinedViewModelsDefaultClosure(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the owner producer on every call; it does not cache the owner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
