/*
 * Holds a fragment and returns that same fragment on each call, acting as a fragment producer.
 */
package com.lanlatix.alrivio.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
  override fun invoke(): Fragment {
    return fragment
  }
}
