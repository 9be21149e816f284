/*
 * Runs when a headline float view removes itself: it logs the event, clears the manager's showing
 * flag, then calls showNextHeadline.
 */
package com.lanlatix.alrivio.game.rocket.manager

import app.log2.Logger2 as Logger

internal class RocketManagerShowRocketHeadlineFloatViewClosure1x1x1(private val manager: RocketManager) : () -> Unit {
    override fun invoke() {
        Logger.log("tag_rocket_effect", "RocketHeadlineFloatView, onSelfRemovedCallback")
        manager.headlineShowing.set(false)
        manager.showNextHeadline()
    }
}
