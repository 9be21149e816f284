/*
 * Keeps one shared FansDot, built on the first getFansDot call, so its new-fans check runs only
 * once.
 */
package com.lanlatix.alrivio.follow.dot

private val fansDot: Lazy<FansDot> = lazy {
    FansDot()
}

fun getFansDot(): FansDot {
    return fansDot.value
}
