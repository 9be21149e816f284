/*
 * Reacts to a room info lookup result. A failure carrying RoomNoExistError sets the card
 * component's isVisible to true. A success, or a failure with any other error, leaves visibility
 * as it was.
 */
package com.lanlatix.alrivio.couple.comp

import com.lanlatix.frame.room.data.RoomNoExistError
import app.settings.Result2 as Resource2
import room.model.RoomInfo

internal class LoveHouseCoupleCardCompHandleMarriageInProgressClosure1x1x1(private val comp: LoveHouseCoupleCardComp) : (Resource2<out RoomInfo>) -> Unit {
    override fun invoke(result: Resource2<out RoomInfo>) {
        if (result is Resource2.Success) {
        } else if (result is Resource2.Failure) {
            if (result.error is RoomNoExistError) {
                comp.isVisible = true
            }
        }
    }
}
