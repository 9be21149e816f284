package com.lanlatix.alrivio.call

/**
 * What other features ask of the call feature.
 */
object CallManager {
    /**
     * Whether the call-match entrance shows on the room list. No call-match service is in the app
     * yet, so the entrance stays hidden.
     */
    suspend fun isMatchShowDef(): Boolean = false
}
