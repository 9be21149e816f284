package ludohandler

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.ludo.LudoCallback
import com.lanlatix.frame.game.GameMethodHandler
import com.lanlatix.frame.game.ResultCallback
import gamedata.PlaySoundOp

/**
 * The ludo board asks the app to play one of the game's sounds.
 */
class GameSoundHandler(private val callback: LudoCallback) : GameMethodHandler<GameSound, Any> {
    override val methodName = "playSound"

    override fun handle(data: GameSound, callback: ResultCallback<Any>) {
        this.callback.handleGameEvent(PlaySoundOp(data.sound))
        callback.onSuccess(Any())
    }
}

class GameSound(@SerializedName("sound") val sound: String)
