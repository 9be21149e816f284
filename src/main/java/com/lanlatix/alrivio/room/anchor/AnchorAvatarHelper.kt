package com.lanlatix.alrivio.room.anchor

import com.lanlatix.frame.util.AppUtil
import media.openImagePreview

/**
 * Lets an anchor look at a high-potential member's avatar.
 */
object AnchorAvatarHelper {

    /**
     * Opens the avatar in the image preview over the top activity; nothing opens without an
     * avatar or an activity.
     */
    fun preview(avatarUrl: String?) {
        if (avatarUrl.isNullOrEmpty()) return
        val activity = AppUtil.getTopActivity() ?: return
        openImagePreview(activity, arrayListOf(avatarUrl))
    }
}
