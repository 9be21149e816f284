/*
 * Turns a fragment's root view into its CoupleRankListBinding by delegating to the binding's bind
 * method.
 */
package com.lanlatix.alrivio.rank.ranklist.cp

import android.view.View
import gg.CoupleRankListBinding

internal object CoupleRankListFragmentBindingClosure2 : (View) -> CoupleRankListBinding {
    override operator fun invoke(view: View): CoupleRankListBinding = CoupleRankListBinding.bind(view)
}
