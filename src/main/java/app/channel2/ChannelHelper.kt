package app.channel2

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelHelper {

    @JvmStatic
    fun getChannelName(): String {
        val channel = ChannelReaderUtil.getChannel(AppUtil.getContext())
        if (!channel.isNullOrEmpty()) {
            return channel
        }
        val channelConfig = App.getInstance().getAppConfig().getChannel()
        if (channelConfig.isEmpty()) {
            return "gp"
        }
        return channelConfig
    }
}
