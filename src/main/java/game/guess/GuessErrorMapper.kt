/*
 * Replaces the server's no-chance-to-match error with a guess-game specific error and passes every
 * other error through unchanged.
 */
package game.guess

import com.lanlatix.alrivio.module.guessgame.data.GuessNoMatchingChanceError
import com.lanlatix.alrivio.module.network.ServerCode
import error.AppError

fun mapError(error: AppError): AppError {
    if (error.serverCode == ServerCode.NO_CHANCE_TO_MATCH.code) {
        return GuessNoMatchingChanceError()
    }
    return error
}
