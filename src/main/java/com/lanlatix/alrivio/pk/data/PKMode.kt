/*
 * Has one constant, TEAM, so any non-null PKMode equals TEAM.
 */
package com.lanlatix.alrivio.pk.data

/**
 * PK模式
 */
enum class PKMode {
    TEAM,
}
