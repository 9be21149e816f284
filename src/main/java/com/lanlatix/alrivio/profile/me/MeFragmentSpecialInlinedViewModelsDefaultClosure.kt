/*
 * Returns the fragment given at construction, so every call yields that same instance.
 */
package com.lanlatix.alrivio.profile.me

import androidx.fragment.app.Fragment

class MeFragmentSpecialInlinedViewModelsDefaultClosure(
    val thisViewModels: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
