package com.lanlatix.alrivio.room.viewmodel

import com.lanlatix.frame.mvvm.livedata.EventLiveData
import protocol.RedPacketGrabEvent

/**
 * The wedding red packet levels reached, for the headline and the seat template to show.
 */
interface WeddingRedPacketEventCallback {
    fun getHeadlineData(): EventLiveData<RedPacketGrabEvent>
}
