/*
 * Holds a game and its item info, and reports that item as started to whichever listener it is
 * applied to.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexManagerAddDownloadTaskClosure(private val game: Game, private val gameInfo: WeldaDexItemInfo) : (WeldaDexListener) -> Unit {
    override fun invoke(listener: WeldaDexListener) {
        listener.onGameItemStarted(game, gameInfo)
    }
}
