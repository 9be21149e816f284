/*
 * Drives the mic-mode dot: it shows while clickMicMode is false and hides once clearMicModeDot
 * stores true.
 */
package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot as DotEvent
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

class ClickMicModeDot : Dot(arrayListOf(), "ClickMicModeDot") {
    init {
        launch { show(DotEvent(!RoomLocalService.clickMicMode)) }
    }
    fun clearMicModeDot(){
        // The flag is stored before hiding, so a later instance also starts hidden.
        RoomLocalService.clickMicMode = true
        show(DotEvent(false))
    }
}

val clickMicModeDot by lazy { ClickMicModeDot() }
