/*
 * Wraps an already inflated view in a FragmentMomentSquareBinding via bind; one stateless object
 * serves every caller.
 */
package com.lanlatix.alrivio.moment.usermoment.square

import android.view.View
import binding.FragmentMomentSquareBinding

object MomentListFragmentBindingClosure2 : (View) -> FragmentMomentSquareBinding {
    override fun invoke(view: View): FragmentMomentSquareBinding {
        return FragmentMomentSquareBinding.bind(view)
    }
}
