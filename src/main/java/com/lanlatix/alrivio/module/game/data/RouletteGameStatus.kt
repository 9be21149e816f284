/*
 * Four roulette game states; each ordinal follows declaration order, starting at Prepare.
 */
package com.lanlatix.alrivio.module.game.data

enum class RouletteGameStatus {
    Prepare,
    Created,
    StartCountDown,
    Playing
}
