/*
 * Closure that, when invoked, passes its stored channel to the given sink's onMessage.
 */
package com.lanlatix.frame.room.controller.impl

import room.callback.ChannelMessageSink

internal class BaseJoinControllerJoinChannelClosure1x5(
    private val channel: String
) : Function1<ChannelMessageSink, Unit> {
    override fun invoke(listener: ChannelMessageSink) {
        listener.onMessage(channel)
    }
}
