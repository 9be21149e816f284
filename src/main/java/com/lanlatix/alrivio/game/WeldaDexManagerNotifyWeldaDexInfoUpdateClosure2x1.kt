/*
 * Binds a game and its item info into a callback that passes both to a listener's
 * onWeldaDexInfoUpdate.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

class WeldaDexManagerNotifyWeldaDexInfoUpdateClosure2x1(private val game: Game, private val info: WeldaDexItemInfo) : (WeldaDexListener) -> Unit {
    override fun invoke(listener: WeldaDexListener) {
        listener.onWeldaDexInfoUpdate(game, info)
    }
}
