/*
 * Captures a game and its new item info, and reports that item as finished to the listener it is
 * applied to.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexManagerNotifyTaskDownloadFinishClosure1x1(private val game: Game, private val newWeldaDexInfo: WeldaDexItemInfo) : (WeldaDexListener) -> Unit {
    override fun invoke(listener: WeldaDexListener) {
        listener.onGameItemFinished(game, newWeldaDexInfo)
    }
}
