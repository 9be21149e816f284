package k9

import com.lanlatix.alrivio.game.data.GamePlayConflictError
import com.lanlatix.frame.network.data.ServerCode
import error.AppError

/**
 * Gives the mic charm PK's own error for a refused start that it explains; any other error is
 * kept.
 */
object CharmPKErrorMapper {
    fun map(error: AppError): AppError {
        return when (error.serverCode) {
            ServerCode.GAME_PLAY_CONFLICT.code -> GamePlayConflictError(error.msg)
            else -> error
        }
    }
}
