package com.lanlatix.alrivio.ludo

import com.lanlatix.frame.game.ResultCallback
import gamedata.GameOpData2
import layout.LayoutResult
import model.BaseEntity

/**
 * What the ludo board asks of its host (the ludo view model) through the game's handlers.
 */
interface LudoCallback {
    /** Measures the game's surface and board view for the board, once they are laid out. */
    fun requestGameLayout(callback: ResultCallback<LayoutResult>)

    /** A tap or effect the board reports. */
    fun handleGameEvent(data: GameOpData2)

    /** A dialog the board asks the screen to show, such as the game's result. */
    fun postMessage(message: BaseEntity)

    fun onGameStart()

    fun onGameEnd()

    /** The current user leaves the game. */
    fun exitGame()
}
