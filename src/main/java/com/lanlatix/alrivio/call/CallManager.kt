package com.lanlatix.alrivio.call

import com.lanlatix.alrivio.call.match.manager.getCallMatchManager
import app.settings.Result2

/**
 * What other features ask of the call feature.
 */
object CallManager {
    /**
     * Whether the call-match entrance shows on the room list, as the user's match config says; a
     * config that cannot be read hides it.
     */
    suspend fun isMatchShowDef(): Boolean =
        (getCallMatchManager().getMatchConfig() as? Result2.Success)?.data?.entranceVisible == true
}
