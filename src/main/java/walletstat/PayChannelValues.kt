/*
 * Maps a pay channel, or its type string, to the recharge stat's pay type.
 */
package walletstat

import com.lanlatix.alrivio.wallet.data.PayChannel
import com.lanlatix.alrivio.wallet.stat.PayStatEvent

/**
 * The recharge stat's pay type of a channel.
 */
object PayChannelValues {
    fun ofChannel(channel: PayChannel): PayStatEvent.Type = when (channel) {
        PayChannel.Google -> PayStatEvent.Type.GOOGLE
    }

    /**
     * Null is looked up as empty; an unknown type gives null.
     */
    fun ofType(channelType: String?): PayStatEvent.Type? =
        PayChannel.findByChannel(channelType.orEmpty())?.let { ofChannel(it) }
}
