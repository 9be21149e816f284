/*
 * Returns the same stored Fragment on every invocation, as a no-argument function object.
 */
package com.lanlatix.alrivio.family.home.fragment

import androidx.fragment.app.Fragment

class FamilyMiniFragmentSpecialInlinedViewModelsDefaultClosure6(
    val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
