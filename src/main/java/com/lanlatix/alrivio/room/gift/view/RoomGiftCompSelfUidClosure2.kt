/*
 * Singleton lambda object returning the current user's uid from ProfileManager on each call.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.profile.ProfileManager

internal object RoomGiftCompSelfUidClosure2 : () -> Long {
    override fun invoke(): Long {
        return ProfileManager.getMyUid()
    }
}
