package com.lanlatix.alrivio.share.ui

import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.share.ShareManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.alrivio.share.R

/**
 * Texts and images the share screens show.
 */
object ShareUiUtil {

    fun getChannelName(channel: ShareChannel): String = when (channel) {
        ShareChannel.FB -> ResourceUtils.getString(R.string.share_channel_facebook)
        ShareChannel.WHATSAPP -> ResourceUtils.getString(R.string.share_channel_whatsapp)
        ShareChannel.SYSTEM -> ResourceUtils.getString(R.string.share_channel_more)
    }

    /**
     * The number the server's share fields give [channel]: its place in the channel list, from 1.
     */
    fun getChannelType(channel: ShareChannel): Int = channel.ordinal + 1

    /**
     * The title of a share: the app's name.
     */
    fun getShareTitle(): String = ResourceUtils.getString(R.string.share_shop_title)

    /**
     * The preview image of an invite link: the share config's meta image.
     */
    fun shareIcon(): String = ShareManager.config.getMetaImageUrl()
}
