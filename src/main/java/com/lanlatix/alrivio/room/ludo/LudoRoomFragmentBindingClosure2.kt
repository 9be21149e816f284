/*
 * Converts a View into a LudoRoomBinding through LudoRoomBinding.bind, packaged as a (View) ->
 * LudoRoomBinding function.
 */
package com.lanlatix.alrivio.room.ludo

import android.view.View
import databinding.LudoRoomBinding

internal object LudoRoomFragmentBindingClosure2 : (View) -> LudoRoomBinding {
    override fun invoke(view: View): LudoRoomBinding {
        return LudoRoomBinding.bind(view)
    }
}
