/*
 * Abstract fragment base that only passes a layout resource id to BaseFragment.
 */
package com.lanlatix.alrivio.eldevia.fragment

import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseFragment

abstract class IEldeViaFragment : BaseFragment {
    constructor(@LayoutRes layoutResID: Int) : super(layoutResID)
}
