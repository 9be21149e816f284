/*
 * Callback contract for per-game item events: each method receives the game and its current item
 * info, for the started, changed, finished, reset and info-update cases.
 */
package com.lanlatix.alrivio.game

import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.alrivio.module.game.data.Game
import game.hub.WeldaDexItemInfo

interface WeldaDexListener : FrameListener {
    fun onGameItemStarted(game: Game, itemInfo: WeldaDexItemInfo)
    fun onGameItemChanged(game: Game, itemInfo: WeldaDexItemInfo)
    fun onGameItemFinished(game: Game, itemInfo: WeldaDexItemInfo)
    fun onGameItemReset(game: Game, itemInfo: WeldaDexItemInfo)
    fun onWeldaDexInfoUpdate(game: Game, itemInfo: WeldaDexItemInfo)
}
