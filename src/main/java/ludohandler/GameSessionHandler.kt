/*
 * Answers the board's opGame calls. An op from a session other than the current one fails with
 * code 1. Otherwise its op number is mapped to a game event object that carries only the field
 * that op needs. That object goes to the ludo callback, and the board is answered with success.
 */
package ludohandler

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.alrivio.module.ludo.data.GameToNativeOpType
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback
import gamedata.AvatarClickEvent
import gamedata.ClickExitOp
import gamedata.ClickHelpOp
import gamedata.ClickRestartOp
import gamedata.ClickSettingOp
import gamedata.PlaySoundOp
import gamedata.VibrateOp

/**
 * A tap or effect the ludo board reports in its game session; one of a session other than the
 * running one ([sessionId]) is refused.
 */
class GameSessionHandler(
    private val callback: LudoCallback,
    private val sessionId: () -> String?,
) : GameMethodHandler<GameOp, Any> {
    override val methodName = "opGame"

    override fun handle(data: GameOp, callback: ResultCallback<Any>) {
        // When no session is running, sessionId() is null and compares as empty, so a request
        // whose gameSessionId is empty still passes.
        if (data.gameSessionId != (sessionId() ?: "")) {
            callback.onFailure(GAME_SESSION_ENDED)
            return
        }
        val op = when (GameToNativeOpType.findByOp(data.op)) {
            GameToNativeOpType.CLICK_AVATAR -> AvatarClickEvent(data.uid)
            GameToNativeOpType.CLICK_HELP -> ClickHelpOp()
            GameToNativeOpType.CLICK_SETTING -> ClickSettingOp()
            GameToNativeOpType.CLICK_EXIT -> ClickExitOp()
            GameToNativeOpType.CLICK_RESTART -> ClickRestartOp()
            GameToNativeOpType.VIBRATE -> VibrateOp(data.value)
            GameToNativeOpType.PLAY_SOUND -> PlaySoundOp(data.sound)
            GameToNativeOpType.UNKNOWN -> null
        }
        // UNKNOWN maps to null, so nothing is forwarded, yet the board is still answered with
        // success.
        op?.let { this.callback.handleGameEvent(it) }
        callback.onSuccess(Any())
    }

    private companion object {
        const val GAME_SESSION_ENDED = 1
    }
}

/**
 * uid, value and sound are each read by one op only: CLICK_AVATAR, VIBRATE and PLAY_SOUND
 * respectively.
 */
class GameOp(
    @SerializedName("gameSessionId") val gameSessionId: String,
    @SerializedName("op") val op: Int,
    @SerializedName("uid") val uid: Long = 0,
    @SerializedName("value") val value: Long = 0,
    @SerializedName("sound") val sound: String = "",
)
