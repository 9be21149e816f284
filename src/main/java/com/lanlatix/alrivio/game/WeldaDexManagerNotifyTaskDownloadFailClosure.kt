/*
 * Packages a game and its item info into a callback that tells a listener the item has been reset.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexManagerNotifyTaskDownloadFailClosure(private val game: Game, private val weldaDexItemInfo: WeldaDexItemInfo) : (WeldaDexListener) -> Unit {
    override fun invoke(listener: WeldaDexListener) {
        listener.onGameItemReset(game, weldaDexItemInfo)
    }
}
