package com.lanlatix.frame.room.controller.impl

import room.callback.ChannelMessageSink
import app.settings.Result2

internal class BaseJoinControllerJoinChannelClosure1x6(
    private val channel: String,
    private val joinChannelRlt: Result2<Any>
) : Function1<ChannelMessageSink, Unit> {
    override fun invoke(listener: ChannelMessageSink) {
        // Precondition: joinChannelRlt must be a Result2.Failure, or the cast throws.
        listener.onMessageWithCallback(channel, (joinChannelRlt as Result2.Failure).error)
    }
}
