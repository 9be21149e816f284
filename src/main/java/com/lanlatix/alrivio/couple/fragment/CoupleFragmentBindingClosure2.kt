/*
 * Turns an inflated couple fragment view into its FragmentCoupleBinding by passing the view
 * straight to FragmentCoupleBinding.bind.
 */
package com.lanlatix.alrivio.couple.fragment

import android.view.View
import databinding.FragmentCoupleBinding

/**
 * 定义 CoupleFragmentBindingClosure2 用于绑定 CoupleFragment 的布局
 */
internal object CoupleFragmentBindingClosure2 : Function1<View, FragmentCoupleBinding> {
    override fun invoke(view: View): FragmentCoupleBinding {
        return FragmentCoupleBinding.bind(view)
    }
}
