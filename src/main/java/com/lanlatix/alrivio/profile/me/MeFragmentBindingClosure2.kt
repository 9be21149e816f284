/*
 * Turns an inflated root view into a FragmentMeBinding by handing it to the binding's static bind
 * method.
 */
package com.lanlatix.alrivio.profile.me

import android.view.View
import databinding.FragmentMeBinding

internal object MeFragmentBindingClosure2 : (View) -> FragmentMeBinding {
    override fun invoke(view: View): FragmentMeBinding {
        return FragmentMeBinding.bind(view)
    }
}
