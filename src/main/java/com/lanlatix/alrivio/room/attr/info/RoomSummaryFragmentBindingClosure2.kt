/*
 * Turns an inflated View into a RoomSummaryBinding through the binding's static bind, as a
 * reusable one-argument function object.
 */
package com.lanlatix.alrivio.room.attr.info

import android.view.View
import roombinding.RoomSummaryBinding

internal object RoomSummaryFragmentBindingClosure2 : Function1<View, RoomSummaryBinding> {
    override fun invoke(view: View): RoomSummaryBinding {
        return RoomSummaryBinding.bind(view)
    }
}
