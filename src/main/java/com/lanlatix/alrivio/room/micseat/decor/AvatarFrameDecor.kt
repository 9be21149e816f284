package com.lanlatix.alrivio.room.micseat.decor

import com.lanlatix.alrivio.profile.decorate.data.DecorItem

/**
 * Shows the avatar frame of the user on the seat; null clears it.
 */
interface AvatarFrameDecor : SeatDecor {
    fun showAvatarFrame(avatarFrame: DecorItem?)
}
