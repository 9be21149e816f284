/*
 * Links each numeric race mode to a string key; findByMode returns null when no mode matches.
 */
package com.lanlatix.alrivio.module.pk.data

enum class RaceMode(val mode: Int, val modeStr: String) {
    SPORTS_CAR(1, "car"), // 跑车
    MOTOR(2, "motor"); // 摩托车

    companion object {
        fun findByMode(mode: Int): RaceMode? {
            return entries.firstOrNull { it.mode == mode }
        }
    }
}
