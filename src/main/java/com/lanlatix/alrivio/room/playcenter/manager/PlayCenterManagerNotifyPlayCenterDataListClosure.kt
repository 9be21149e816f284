/*
 * Holds a fixed list of play-center items and passes that same list to each listener through
 * onDataListChanged.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import playcenterlistener.PlayCenterListener
import com.lanlatix.alrivio.module.room.data.DiffableItem as PlayCenterItem

internal class PlayCenterManagerNotifyPlayCenterDataListClosure(
    private val dataList: List<PlayCenterItem>
) : (PlayCenterListener) -> Unit {
    override fun invoke(listener: PlayCenterListener) {
        listener.onDataListChanged(dataList)
    }
}
