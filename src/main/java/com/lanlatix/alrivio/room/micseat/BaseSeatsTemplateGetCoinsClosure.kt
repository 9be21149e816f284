/*
 * Forwards each coin count to the wrapped callback without change.
 */
package com.lanlatix.alrivio.room.micseat

internal class BaseSeatsTemplateGetCoinsClosure(private val callback: (Long) -> Unit) : (Long) -> Unit {
    override fun invoke(coins: Long) {
        callback(coins)
    }
}
