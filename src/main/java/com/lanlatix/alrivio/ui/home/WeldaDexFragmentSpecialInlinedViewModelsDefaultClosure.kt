/*
 * Names the fragment itself as the default owner of its ViewModels.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment

class WeldaDexFragmentSpecialInlinedViewModelsDefaultClosure(
    internal val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
