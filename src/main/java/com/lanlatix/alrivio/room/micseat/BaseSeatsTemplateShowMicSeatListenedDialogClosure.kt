/*
 * Provides a shared, stateless action whose invocation has no effect.
 */
package com.lanlatix.alrivio.room.micseat

internal object BaseSeatsTemplateShowMicSeatListenedDialogClosure : () -> Unit {
    // No-op callback.
    override fun invoke() {}
}
