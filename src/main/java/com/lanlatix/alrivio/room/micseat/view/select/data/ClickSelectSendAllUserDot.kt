/*
 * Drives a dot indicator from SendAllGiftLocalService.showTipIcon: creation shows the negated
 * stored flag, and resetSendAll stores true and shows false.
 */
package com.lanlatix.alrivio.room.micseat.view.select.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.NormalDot as DotEvent
import com.lanlatix.alrivio.gift.data.localData.SendAllGiftLocalService
import kotlinx.coroutines.launch

class ClickSelectSendAllUserDot: Dot(arrayListOf(), "ClickSelectSendAllUserDot") {
    init {
        launch {
            show(DotEvent(!SendAllGiftLocalService.showTipIcon))
        }
    }

    fun resetSendAll() {
        SendAllGiftLocalService.showTipIcon = true
        show(DotEvent(false))
    }
}
