/*
 * Passes each diamond count straight through to the wrapped callback.
 */
package com.lanlatix.alrivio.room.micseat

internal class BaseSeatsTemplateGetDiamondsClosure(private val callback: (Long) -> Unit) : (Long) -> Unit {
    override fun invoke(diamonds: Long) {
        callback(diamonds)
    }
}
