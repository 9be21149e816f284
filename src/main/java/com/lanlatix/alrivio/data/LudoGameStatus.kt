/*
 * Names the integer game states, with -1 as Creating; outside -1 to 3, fromStatus returns null
 * rather than a default.
 */
package com.lanlatix.alrivio.data

enum class LudoGameStatus(val status: Int) {
    Matching(status = 0),
    Start(status = 1),
    End(status = 2),
    AbnormalEnd(status = 3),
    Creating(status = -1),
    ;

    companion object {
        fun fromStatus(value: Int): LudoGameStatus? {
            return values().find { it.status == value }
        }
    }
}
