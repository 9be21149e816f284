/*
 * Hands out one shared ClickSelectSendAllUserDot, built on the first call and reused afterwards.
 */
package com.lanlatix.alrivio.room.micseat.view.select.data

private val clickSelectSendAllUserDotLazy = lazy { ClickSelectSendAllUserDot() }

fun getClickSelectSendAllUserDot(): ClickSelectSendAllUserDot {
    return clickSelectSendAllUserDotLazy.value
}
