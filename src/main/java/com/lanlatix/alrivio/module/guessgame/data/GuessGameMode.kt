/*
 * Lists guess-game modes by integer code; only classic exists.
 */
package com.lanlatix.alrivio.module.guessgame.data

enum class GuessGameMode(val mode: Int) {
    CLASSIC(0); //经典
    companion object {

    }
}
