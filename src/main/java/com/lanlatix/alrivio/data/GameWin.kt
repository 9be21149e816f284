/*
 * Pairs each game outcome with its integer code: LOST is 0 and WIN is 1.
 */
package com.lanlatix.alrivio.data

enum class GameWin(val win: Int) { LOST(0), WIN(1) }
