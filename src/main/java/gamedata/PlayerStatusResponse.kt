package gamedata

import com.google.gson.annotations.SerializedName

/**
 * The ludo board's answer to a [PlayerStatusRequest]: a [com.lanlatix.alrivio.data.PlayerStatus]
 * value.
 */
data class PlayerStatusResponse(@SerializedName("status") val status: Int)
