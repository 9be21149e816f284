/*
 * Maps an integer code to a level change kind, and fromValue turns any unlisted code, such as 5 or
 * -1, into MAINTAIN.
 */
package com.lanlatix.alrivio.module.level.data

enum class LevelChangeType(val value: Int) {
    MAINTAIN(0),
    UPGRADE(1),
    DOWNGRADE(2),
    ;

    companion object {
        fun fromValue(value: Int): LevelChangeType {
            return when (value) {
                MAINTAIN.value -> MAINTAIN
                UPGRADE.value -> UPGRADE
                DOWNGRADE.value -> DOWNGRADE
                else -> MAINTAIN
            }
        }
    }
}
