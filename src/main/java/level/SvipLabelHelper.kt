/*
 * Maps SVIP levels to chat bubble and label drawables and binds the label view, setting a bundled
 * drawable as default and a configured label URL when one exists.
 */
package level

import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.profile.data.SVIPLevel
import viewutil.gone
import viewutil.visible

/**
 * ZERO gets the plain chat bubble; the when has no else, so a new SVIPLevel value needs a branch
 * here.
 */
internal fun getSvipChatBgRes(sVipLevel: SVIPLevel): Int {
    return when (sVipLevel) {
        SVIPLevel.ZERO -> R.drawable.room_chat_msg_bg
        SVIPLevel.ONE -> R.drawable.room_chat_msg_bubble_svip1_bg
        SVIPLevel.TWO -> R.drawable.room_chat_msg_bubble_svip2_bg
        SVIPLevel.THREE -> R.drawable.room_chat_msg_bubble_svip3_bg
        SVIPLevel.FOUR -> R.drawable.room_chat_msg_bubble_svip4_bg
        SVIPLevel.FIVE -> R.drawable.room_chat_msg_bubble_svip5_bg
    }
}

/**
 * Null for ZERO, which has no label icon.
 */
internal fun getSvipLabelRes(level: SVIPLevel): Int? {
    return when (level) {
        SVIPLevel.ZERO -> null
        SVIPLevel.ONE -> R.drawable.svip1_label_ic
        SVIPLevel.TWO -> R.drawable.svip2_label_ic
        SVIPLevel.THREE -> R.drawable.svip3_label_ic
        SVIPLevel.FOUR -> R.drawable.svip4_label_ic
        SVIPLevel.FIVE -> R.drawable.svip5_label_ic
    }
}

internal fun bindSvipLabel(levelValue: Int, sVipLabelIv: NetworkImageView) {
    // Zero or negative values hide the view and return before fromType is called.
    if (levelValue <= 0) {
        sVipLabelIv.gone()
        return
    }
    sVipLabelIv.visible()
    val level = SVIPLevel.fromType(levelValue)
    getSvipLabelRes(level)?.let {
        // The bundled drawable is set as the default image before any URL.
        sVipLabelIv.setDefaultImageResId(it)
    }
    // A configured labelUrl is set after the default; with no config or URL only the drawable
    // remains.
    LevelModule.getSvipConfig(level.type)?.labelUrl?.let {
        sVipLabelIv.setImageUrl(it)
    }
}
