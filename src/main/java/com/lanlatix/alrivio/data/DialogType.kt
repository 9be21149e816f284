/*
 * Maps numeric dialog codes to a dialog kind and the class its data payload is parsed into; any
 * unmatched code resolves to UNKNOWN.
 */
package com.lanlatix.alrivio.data

import dialog.AudienceCloseGameData
import dialog.HostingTipData
import dialog.UnknownDialogData

enum class DialogType(var type: Int, val clazz: Class<*>) {
    UNKNOWN(-1, UnknownDialogData::class.java),
    AUDIENCE_CLOSE_GAME(1, AudienceCloseGameData::class.java),
    HOSTING_TIP(2, HostingTipData::class.java),
    GAME_RESULT(3, GameResultDialogData::class.java);

    companion object {
        fun fromType(type: Int): DialogType {
            // The scan returns the first match, so a repeated code resolves to the earlier
            // constant.
            for (value in DialogType.values()) {
                if (value.type == type) return value
            }
            return UNKNOWN
        }
    }
}
