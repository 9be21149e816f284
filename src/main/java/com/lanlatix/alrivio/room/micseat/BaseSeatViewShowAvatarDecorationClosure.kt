/*
 * Captures a mic index, optional decoration info and column count, then forwards all three to
 * showAvatarDecoration on each AvatarDecoration it is applied to.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.AvatarDecoration
import com.lanlatix.alrivio.theme.data.RoomDecorateInfo

internal class BaseSeatViewShowAvatarDecorationClosure(
    private val micIndex: Int,
    private val roomDecorateInfo: RoomDecorateInfo?,
    private val numberOfColumn: Int
) : Function1<AvatarDecoration, Unit> {
    override fun invoke(listener: AvatarDecoration) {
        listener.showAvatarDecoration(micIndex, roomDecorateInfo, numberOfColumn)
    }
}
