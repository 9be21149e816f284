/*
 * Wraps one anchor message as a function that hands it to whichever AnchorMessageListener it is
 * invoked with.
 */
package com.lanlatix.alrivio.anchor.manager

import anchorlistener.AnchorMessageListener
import anchormessage.AnchorMessage

internal class AnchorManagerNotifyNextAnchorMessageClosure2x1(private val message: AnchorMessage) : (AnchorMessageListener) -> Unit {
    override fun invoke(listener: AnchorMessageListener) {
        listener.onAnchorMessage(message)
    }
}
