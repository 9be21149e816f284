/*
 * Producer that returns the fragment it was built with, used as the default view model owner.
 */
package com.lanlatix.alrivio.couple.fragment

import androidx.fragment.app.Fragment

class LoveHouseNoCoupleFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
