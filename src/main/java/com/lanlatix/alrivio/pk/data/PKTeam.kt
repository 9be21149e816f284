package com.lanlatix.alrivio.pk.data

/**
 * PK 队伍
 * @property team Int
 */
enum class PKTeam(val team: Int) {
    Red(1),
    Blue(2),
    Neither(0);

    companion object {
        /**
         * Null or unknown values give null, not Neither; Neither maps only from 0.
         */
        fun fromTeam(team: Int?) : PKTeam? = values().firstOrNull { it.team == team }
    }
}
