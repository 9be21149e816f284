/*
 * Runs when the headline float view removes itself: it logs, clears the manager's headline-showing
 * flag, then calls the manager's tryShowNextHeadline.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import app.log2.Logger2 as Logger

internal class WeddingRedPacketManagerShowWeddingRedPacketHeadlineFloatViewClosure1x1x1(
    private val manager: WeddingRedPacketManager
) : () -> Unit {
    override fun invoke() {
        Logger.log("tag_wedding_red_packet", "RocketHeadlineFloatView, onSelfRemovedCallback")
        manager.isHeadlineShowing = false
        manager.tryShowNextHeadline()
    }
    
}
