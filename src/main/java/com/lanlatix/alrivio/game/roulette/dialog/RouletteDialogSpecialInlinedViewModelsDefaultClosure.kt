/*
 * Returns the fragment it captured on every call, so that fragment can act as a view-model owner.
 */
package com.lanlatix.alrivio.game.roulette.dialog

import androidx.fragment.app.Fragment

class RouletteDialogSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
