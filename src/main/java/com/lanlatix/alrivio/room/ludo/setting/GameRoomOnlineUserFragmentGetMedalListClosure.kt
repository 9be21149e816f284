package com.lanlatix.alrivio.room.ludo.setting

import medal.view.MedalItem

internal class GameRoomOnlineUserFragmentGetMedalListClosure(private val callback: (List<MedalItem>) -> Unit) : (List<MedalItem?>) -> Unit {

    /**
     * Passes the medals on without empty entries, so an empty list still triggers the callback.
     */
    override fun invoke(list: List<MedalItem?>) {
        callback(list.filterNotNull())
    }
}
