/*
 * Captures an optional avatar frame item and passes it, null included, to showAvatarFrame on each
 * AvatarFrameDecor it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.room.micseat.decor.AvatarFrameDecor

internal class BaseSeatViewShowAvatarFrameClosure(private val avatarFrame: DecorItem?) : Function1<AvatarFrameDecor, Unit> {
    override fun invoke(listener: AvatarFrameDecor) {
        listener.showAvatarFrame(avatarFrame)
    }
}
