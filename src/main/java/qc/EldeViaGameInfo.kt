package qc

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.eldevia.data.EldeViaEvaluateResult
import game.MicGrabSongInfo

/**
 * A grab-mic game as the server reports it: its room and state, the round, the song being sung,
 * the singer and how the singer was judged.
 */
data class EldeViaGameInfo(
    @SerializedName("roomId") val roomId: Long? = null,
    @SerializedName("gameId") val gameId: String? = null,
    @SerializedName("gameState") val gameState: Int? = null,
    @SerializedName("currentStateDuration") val currentStateDuration: Long? = null,
    @SerializedName("currentRound") val currentRound: Int? = null,
    @SerializedName("totalRound") val totalRound: Int? = null,
    @SerializedName("currentSongInfo") val currentSongInfo: MicGrabSongInfo? = null,
    @SerializedName("currentSingerId") val singerId: Long? = null,
    @SerializedName("currentSingerSingResult") val currentSingerSingResult: Int? = null,
    /** Seconds the players have to grab the mic. */
    @SerializedName("grabCountDown") val grabCountDown: Long? = null
) {
    /**
     * The judgement of the current singer, or null for a code the app does not know.
     */
    val evaluateResult: EldeViaEvaluateResult?
        get() = currentSingerSingResult?.let { EldeViaEvaluateResult.getResultBy(it) }
}
