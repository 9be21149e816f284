package ludo2

import com.google.gson.annotations.SerializedName

/**
 * 包含了玩家的id
 */
data class PlayerData(
        @SerializedName("uid")
        private val uid: Long) {
}
