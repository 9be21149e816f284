/*
 * Keeps a Fragment reference and hands back exactly that instance on every invocation.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.fragment.app.Fragment

class LudoRoomFragmentSpecialInlinedViewModelsDefaultClosure11(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
