/*
 * Binds a game and its item info so that invoking it on a listener reports the item as changed.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexManagerNotifyTaskDownloadUpdateClosure(private val game: Game, private val weldaDexItemInfo: WeldaDexItemInfo) : (WeldaDexListener) -> Unit {
    override fun invoke(listener: WeldaDexListener) {
        listener.onGameItemChanged(game, weldaDexItemInfo)
    }
}
