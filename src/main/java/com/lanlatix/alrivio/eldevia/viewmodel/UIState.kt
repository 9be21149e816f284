/*
 * Stages of the audition flow and the order in which they advance.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

enum class UIState {
    FIRST_SECOND_SONG,
    THIRD_FOURTH_SONG,
    AUDITION,
    RESTART_FIRST_SECOND_SONG,
    RESTART_THIRD_FOURTH_SONG,
    END;

    /**
     * Both restart stages go back to AUDITION, and END maps to itself, so repeated calls stay at
     * END.
     */
    fun next(): UIState {
        return when (this) {
            FIRST_SECOND_SONG -> THIRD_FOURTH_SONG
            THIRD_FOURTH_SONG -> AUDITION
            AUDITION -> END
            RESTART_FIRST_SECOND_SONG -> AUDITION
            RESTART_THIRD_FOURTH_SONG -> AUDITION
            END -> END
        }
    }

}
