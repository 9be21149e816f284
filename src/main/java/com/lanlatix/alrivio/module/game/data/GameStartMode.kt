/*
 * Game start modes, each paired with a fixed integer code from 0 to 2.
 */
package com.lanlatix.alrivio.module.game.data

enum class GameStartMode(val mode: Int) {
    NATIVE(0),
    COCOS(1),
    WEB(2),
}
