package com.lanlatix.alrivio.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotEvent
import com.lanlatix.alrivio.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

class ClickSensitiveWordDot : Dot(mutableListOf(), "ClickSensitiveWordDot") {
    init {
        // The dot shows until the sensitive word entry is marked clicked. The stored flag is read
        // inside a coroutine, so the initial state arrives asynchronously.
        launch { setDot(DotEvent(!RoomLocalService.getClickSensitiveWordDot2())) }
    }
    fun clearSensitiveWordDot(){
        RoomLocalService.setClickSensitiveWordDot(true)
        setDot(DotEvent(false))
    }
}

/**
 * Created once on first access and shared.
 */
val clickSensitiveWordDot by lazy { ClickSensitiveWordDot() }
