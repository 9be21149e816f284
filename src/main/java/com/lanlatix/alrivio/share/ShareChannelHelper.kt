package com.lanlatix.alrivio.share

import android.content.pm.PackageManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.share.ShareModule
import com.lanlatix.alrivio.share.viewmodel.IShareViewModel

/**
 * Display facts about share channels.
 */
object ShareChannelHelper {
    /**
     * The label of the app [channel] shares through, or its package name when that app is not
     * installed.
     */
    fun channelAppName(channel: ShareChannel): String {
        val pm = AppUtil.getAppContext().packageManager
        return try {
            pm.getApplicationLabel(pm.getApplicationInfo(channel.packageName, 0)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            channel.packageName
        }
    }

    /**
     * The icon of the app [channel] shares through.
     */
    fun channelIcon(channel: ShareChannel): Int = when (channel) {
        ShareChannel.FB -> R.drawable.share_channel_fb_ic
        ShareChannel.WHATSAPP -> R.drawable.share_channel_whatsapp_ic
        ShareChannel.SYSTEM -> R.drawable.share_channel_system_ic
    }

    /**
     * The owner's share view model from the share module, when it also tells the invite rebate;
     * null otherwise.
     */
    fun getShareViewModel(owner: ViewModelStoreOwner): IShareViewModel? =
        ShareModule.obtainShareViewModel(owner) as? IShareViewModel
}
