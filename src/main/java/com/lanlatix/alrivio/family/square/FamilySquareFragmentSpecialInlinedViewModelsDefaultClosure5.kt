/*
 * Returns the captured Fragment on every invocation, acting as a fixed zero-argument supplier.
 */
package com.lanlatix.alrivio.family.square

import androidx.fragment.app.Fragment

class FamilySquareFragmentSpecialInlinedViewModelsDefaultClosure5(
    val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
