package com.lanlatix.alrivio.room.micseat

/**
 * Forwards the diamond value unchanged.
 */
internal class BaseSeatsTemplateGetDiamondsClosure(private val callback: (Long) -> Unit) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        callback(p1)
    }
}
