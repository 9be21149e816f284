/*
 * Wraps FragmentHomeBinding.bind as a function value that turns an existing view into the home
 * binding.
 */
package com.lanlatix.alrivio.ui.home

import android.view.View
import databinding.FragmentHomeBinding

internal object HomeFragmentBindingClosure2 : (View) -> FragmentHomeBinding {
  override fun invoke(view: View): FragmentHomeBinding = FragmentHomeBinding.bind(view)
}
