package redpacket

import com.lanlatix.alrivio.room.wedding.data.entranceIconUrls
import com.lanlatix.alrivio.room.wedding.data.waveUrls

/**
 * The entrance artwork of a wedding red packet by its level (1 to 3): the icon and the wave effect
 * played around it.
 */
object WeddingRedPacketIconUrls {

    fun getIconUrl(level: Int): String = entranceIconUrls[level.coerceIn(1, 3) - 1]

    fun getEffectUrl(level: Int): String = waveUrls[level.coerceIn(1, 3) - 1]
}
