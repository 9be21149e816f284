/*
 * Hands back the captured Fragment, unchanged, each time this zero-argument function is invoked.
 */
package com.lanlatix.alrivio.family.square

import androidx.fragment.app.Fragment

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure10(
    val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
