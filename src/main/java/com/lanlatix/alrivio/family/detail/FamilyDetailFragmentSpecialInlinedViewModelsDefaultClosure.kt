/*
 * Returns the fragment given at construction, as a zero-argument Fragment producer.
 */
package com.lanlatix.alrivio.family.detail

import androidx.fragment.app.Fragment

class FamilyDetailFragmentSpecialInlinedViewModelsDefaultClosure(
    @JvmField
    val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
