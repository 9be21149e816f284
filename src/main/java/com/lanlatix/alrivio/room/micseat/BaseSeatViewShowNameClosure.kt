/*
 * Captures a display name and VIP level and passes both to showName on each NameDecor.
 */
package com.lanlatix.alrivio.room.micseat

import com.lanlatix.alrivio.room.micseat.decor.NameDecor

internal class BaseSeatViewShowNameClosure(private val name: String, private val vipLevel: Int) : Function1<NameDecor, Unit> {
    override fun invoke(listener: NameDecor) {
        listener.showName(name, vipLevel)
    }
}
