package ludo2

import com.google.gson.annotations.SerializedName

/**
 * 重启游戏
 */
data class RestGameData(
    @SerializedName("room_id")
    private val roomId: Long
) {
}
