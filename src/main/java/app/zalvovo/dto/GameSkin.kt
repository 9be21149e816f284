package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

/**
 * 游戏皮肤
 */
data class GameSkin(
    @SerializedName("playerId")
    var playerId:Long = 0,
    @SerializedName ("board")
    var board:String = "",
    @SerializedName("chess")
    var chess:String = "",
    @SerializedName("diceId")
    var diceId:Long = 0,
    @SerializedName("dice")
    var dice:String = "",
    @SerializedName("dicePreview")
    var dicePreview:String = ""
)
