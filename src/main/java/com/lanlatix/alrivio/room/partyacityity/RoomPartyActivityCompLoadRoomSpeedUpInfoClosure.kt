/*
 * Turns a decor item result into a speed-up dialog request. Only a success whose value is a
 * DecorateConfig is passed to showSpeedUpDialog, which applies its own daily and level checks, and
 * all other results are ignored.
 */
package com.lanlatix.alrivio.room.partyacityity

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.profile.decorate.data.DecorateConfig
import app.settings.Result2 as Resource2

internal class RoomPartyActivityCompLoadRoomSpeedUpInfoClosure(
    private val roomPartyActivityComp: RoomPartyActivityComp
) : (Resource2<out DecorItem>) -> Unit {

    override fun invoke(res: Resource2<out DecorItem>) {
        if (res is Resource2.Success) {
            val config = res.value as? DecorateConfig ?: return
            roomPartyActivityComp.showSpeedUpDialog(config)
        }
    }
}
