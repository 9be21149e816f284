/*
 * Function object that returns the same Fragment it was constructed with on every call.
 */
package com.lanlatix.alrivio.headline.fragment

import androidx.fragment.app.Fragment

class HeadlineFragmentSpecialInlinedViewModelsDefaultClosure(
    val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return thisViewModels
    }
}
