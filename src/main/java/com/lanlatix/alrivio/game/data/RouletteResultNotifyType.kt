/*
 * Pairs result kinds with integer codes; ordinal differs from code, so use type.
 */
package com.lanlatix.alrivio.game.data

enum class RouletteResultNotifyType(val type: Int) { // 1:淘汰局 2:获奖次数
    Win(2),
    WeedOut(1)
}
