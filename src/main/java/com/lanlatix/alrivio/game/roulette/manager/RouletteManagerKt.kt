/*
 * Shared roulette manager, created on first access and reused afterward.
 */
package com.lanlatix.alrivio.game.roulette.manager

val rouletteManager: IRouletteManager by lazy { RouletteManager() }
