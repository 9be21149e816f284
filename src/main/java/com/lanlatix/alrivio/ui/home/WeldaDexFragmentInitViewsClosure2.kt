package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.module.game.data.Game

internal class WeldaDexFragmentInitViewsClosure2(private val receiver: Any) : (Game) -> Unit {
    /**
     * The receiver must be a WeldaDexFragment or this cast throws.
     */
    override fun invoke(game: Game) {
        (receiver as WeldaDexFragment).onItemClick(game)
    }
}
