/*
 * A supplier that returns the same fragment it was built with on each call.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import androidx.fragment.app.Fragment

class GaldeToSetupFragmentSpecialInlinedViewModelsDefaultClosure(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = thisViewModels
}
