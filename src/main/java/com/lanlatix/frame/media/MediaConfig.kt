package com.lanlatix.frame.media

import app.settings.Result2

/**
 * What a media host reports about the media it holds, so that a new join can be checked against it.
 */
interface MediaConfig {
    /**
     * Null when the host holds no room.
     */
    fun getRoomId(): Long?

    fun isBusy(): Boolean

    fun getMediaInfo(): MediaSessionInfo

    /**
     * Leaves the held media so that another one can start.
     */
    suspend fun leave(): Result2<Any>

    suspend fun stop()
}
