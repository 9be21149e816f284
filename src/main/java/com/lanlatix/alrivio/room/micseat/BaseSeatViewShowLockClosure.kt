/*
 * Captures a lock flag and forwards it to showLock on each DecorStateListener it receives.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.DecorStateListener

internal class BaseSeatViewShowLockClosure(private val lock: Boolean) : Function1<DecorStateListener, Unit> {
    override fun invoke(listener: DecorStateListener) {
        listener.showLock(lock)
    }
}
