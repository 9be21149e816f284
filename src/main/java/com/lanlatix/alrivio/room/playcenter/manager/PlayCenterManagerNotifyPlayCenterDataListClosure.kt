package com.lanlatix.alrivio.room.playcenter.manager

import nh.PlayCenterListener
import tg.PlayCenterItem

/**
 * Hands the same list to every listener passed in, through onDataListChanged.
 */
internal class PlayCenterManagerNotifyPlayCenterDataListClosure(
    private val dataList: List<PlayCenterItem>
) : (PlayCenterListener) -> Unit {
    override fun invoke(listener: PlayCenterListener) {
        listener.onDataListChanged(dataList)
    }
}
