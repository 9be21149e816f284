package com.lanlatix.frame.media

import app.settings.Result2

/**
 * A media feature started and stopped by suspending calls; its session id may be null.
 */
interface MediaFeature {
    val sessionId: Long?

    val conflictConfig: MediaConflictConfig

    suspend fun hasConflict(): Boolean

    suspend fun startMedia(): Result2<Any>

    suspend fun stopMedia(): Result2<Any>
}
