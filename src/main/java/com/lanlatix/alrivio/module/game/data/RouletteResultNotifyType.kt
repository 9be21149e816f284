/*
 * Gives each result notice kind an int: WeedOut is 1, Win is 2.
 */
package com.lanlatix.alrivio.module.game.data

enum class RouletteResultNotifyType(val type: Int) {
    Win(2),WeedOut(1)
}
