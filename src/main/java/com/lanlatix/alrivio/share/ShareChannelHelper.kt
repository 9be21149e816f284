package com.lanlatix.alrivio.share

import android.content.pm.PackageManager
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.AppUtil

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
}
