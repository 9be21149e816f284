/*
 * Unwraps a RoomMember result for a nullable callback: a Success passes its data, while any other
 * result passes null, so the callback runs on every call.
 */
package com.lanlatix.alrivio.room.attr.info

import com.lanlatix.alrivio.room.data.RoomMember
import app.settings.Result2 as Resource2

internal class RoomSummaryFragmentGetMemberInfoClosure(private val callback: (RoomMember?) -> Unit) :
    Function1<Resource2<RoomMember>, Unit> {
    override fun invoke(result: Resource2<RoomMember>) {
        callback((result as? Resource2.Success)?.data)
    }
}
