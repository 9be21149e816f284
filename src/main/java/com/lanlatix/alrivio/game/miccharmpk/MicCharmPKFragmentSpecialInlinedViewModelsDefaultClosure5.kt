/*
 * Function object that always returns the fragment it was built with.
 */
package com.lanlatix.alrivio.game.miccharmpk

import androidx.fragment.app.Fragment

class MicCharmPKFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
