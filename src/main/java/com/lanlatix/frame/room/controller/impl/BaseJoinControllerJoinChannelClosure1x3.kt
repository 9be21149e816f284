package com.lanlatix.frame.room.controller.impl

import room.callback.ChannelMessageSink
import java.util.concurrent.atomic.AtomicReference
import app.settings.Result2

internal class BaseJoinControllerJoinChannelClosure1x3(
    private val channel: String,
    private val tokenRlt: AtomicReference<Result2<String>?>
) : Function1<ChannelMessageSink, Unit> {
    override fun invoke(listener: ChannelMessageSink) {
        // Casts without a check, so this throws ClassCastException unless the reference holds a
        // Result2.Failure when invoked.
        listener.onMessageWithCallback(channel, (tokenRlt.get() as Result2.Failure).error)
    }
}
