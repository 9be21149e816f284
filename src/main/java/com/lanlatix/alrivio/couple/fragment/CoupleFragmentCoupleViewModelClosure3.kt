package com.lanlatix.alrivio.couple.fragment

import androidx.lifecycle.ViewModelProvider

/**
 * 定义 CoupleFragmentCoupleViewModelClosure3 作为 coupleViewModel 的 factoryProducer 参数，用于创建 ViewModel 工厂
 */
internal object CoupleFragmentCoupleViewModelClosure3 : Function0<ViewModelProvider.Factory> {
    /**
     * Each call returns a new CoupleViewModelFactory, so no factory state is shared between calls.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory()
    }
}
