package com.lanlatix.alrivio.ui.home

import android.view.View
import com.lanlatix.alrivio.module.game.data.Game

internal class WeldaDexFragmentInitViewsClosure3(private val receiver: Any) : (View, Game) -> Unit {
    /**
     * Forwards the long-press view and game; the receiver must be a WeldaDexFragment.
     */
    override fun invoke(view: View, game: Game) {
        (receiver as WeldaDexFragment).onItemDebugLongClick(view, game)
    }
}
