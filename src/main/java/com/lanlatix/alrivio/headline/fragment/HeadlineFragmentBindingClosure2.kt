/*
 * Function object that binds an already inflated view and returns its FragmentHealineBinding.
 */
package com.lanlatix.alrivio.headline.fragment

import android.view.View
import com.lanlatix.alrivio.headline.databinding.FragmentHealineBinding

internal object HeadlineFragmentBindingClosure2 : (View) -> FragmentHealineBinding {

    override fun invoke(view: View): FragmentHealineBinding {
        return FragmentHealineBinding.bind(view)
    }
}
