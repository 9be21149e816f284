/*
 * Turns an existing view into its LamaTreasureBinding, aliased here as FragmentGameHubBinding,
 * through the binding's bind method.
 */
package com.lanlatix.alrivio.ui.home

import android.view.View
import app.ui.binding.LamaTreasureBinding as FragmentGameHubBinding

internal object WeldaDexFragmentBindingClosure2 : (View) -> FragmentGameHubBinding {
    override fun invoke(view: View): FragmentGameHubBinding = FragmentGameHubBinding.bind(view)
}
