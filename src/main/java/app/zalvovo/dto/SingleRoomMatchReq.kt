package app.zalvovo.dto

import com.lanlatix.alrivio.App
import com.google.gson.annotations.SerializedName

/**
 * 单人房开房
 */
data class SingleRoomMatchReq(
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis(),
    @SerializedName("lang")
    val lang: String = App.instance.languageManager.languageCode,
    @SerializedName("gameConfigInfo")
    val gameConfigInfo: GuessGameConfigInfo
)
