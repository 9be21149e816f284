/*
 * Drives a dot indicator for the sensitive-word entry, based on a flag stored in RoomLocalService.
 */
package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot as DotEvent
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

class ClickSensitiveWordDot : Dot(arrayListOf(), "ClickSensitiveWordDot") {
    init {
        // The dot starts visible only while the stored flag is false.
        launch { show(DotEvent(!RoomLocalService.clickSensitiveWordDot)) }
    }
    fun clearSensitiveWordDot(){
        RoomLocalService.clickSensitiveWordDot = true
        show(DotEvent(false))
    }
}

/**
 * This is one shared instance, created on first access.
 */
val clickSensitiveWordDot by lazy { ClickSensitiveWordDot() }
