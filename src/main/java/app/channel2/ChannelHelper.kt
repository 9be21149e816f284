/*
 * Works out the channel name: first the one read from the installed package, then the debug
 * setting, then "gp".
 */
package app.channel2

import com.lanlatix.frame.util.AppUtil
import app.settings.DebugConfig
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelHelper {

    @JvmStatic
    fun getChannelName(): String {
        val channel = ChannelReaderUtil.getChannel(AppUtil.getContext())
        // A null or empty channel from the package falls through to the debug setting.
        if (!channel.isNullOrEmpty()) {
            return channel
        }
        val channelConfig = DebugConfig.channel
        if (channelConfig.isEmpty()) {
            return "gp"
        }
        return channelConfig
    }
}
