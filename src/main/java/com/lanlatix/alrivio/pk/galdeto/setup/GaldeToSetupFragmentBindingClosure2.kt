/*
 * A singleton function that turns an already inflated setup view into its
 * FragmentRoomPkSetupBinding, for any place that expects a (View) -> binding lambda.
 */
package com.lanlatix.alrivio.pk.galdeto.setup

import android.view.View
import databinding.FragmentRoomPkSetupBinding

internal object GaldeToSetupFragmentBindingClosure2 : (View) -> FragmentRoomPkSetupBinding {
    override fun invoke(view: View): FragmentRoomPkSetupBinding = FragmentRoomPkSetupBinding.bind(view)
}
