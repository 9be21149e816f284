/*
 * Maps each game kind to an integer code; MATCH is 1.
 */
package com.lanlatix.alrivio.module.guessgame.data

enum class GuessGameType(val type: Int) {
    MATCH(1);

    companion object
}
