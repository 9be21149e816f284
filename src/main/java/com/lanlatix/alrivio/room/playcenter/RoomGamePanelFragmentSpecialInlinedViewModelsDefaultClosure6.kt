/*
 * Function object that always returns the fragment it was given.
 */
package com.lanlatix.alrivio.room.playcenter

import androidx.fragment.app.Fragment

class RoomGamePanelFragmentSpecialInlinedViewModelsDefaultClosure6(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
