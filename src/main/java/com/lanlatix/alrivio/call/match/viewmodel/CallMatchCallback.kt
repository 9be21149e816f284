package com.lanlatix.alrivio.call.match.viewmodel

/**
 * Whether the user takes match orders from others, as the settings show it.
 */
interface CallMatchCallback {

    fun isMatchEnabled(): Boolean

    fun setMatchEnabled(enabled: Boolean)
}
