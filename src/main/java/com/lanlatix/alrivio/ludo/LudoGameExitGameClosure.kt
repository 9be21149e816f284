/*
 * A suspend block that logs the exit and reports it through the ludo HTTP service, keyed by the
 * game's current session id or an empty string when none is set.
 */
package com.lanlatix.alrivio.ludo

import gamedata.ExitGameData
import kotlinx.coroutines.CoroutineScope
import app.log2.Logger2 as Logger

internal class LudoGameExitGameClosure(
    private val data: ExitGameData,
    private val game: LudoGame,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger.info("tag_game_ludo_flow", "exitGame, data:$data")
        val gameSessionId = game.gameSessionId ?: ""
        game.ludoHttpService.exitGame(gameSessionId, data)
    }
}
