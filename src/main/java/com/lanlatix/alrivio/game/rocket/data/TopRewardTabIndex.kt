/*
 * Reward tab indices: ranks 1 to 3 use their own number, while room and triggered user use -1 and
 * 999.
 */
package com.lanlatix.alrivio.game.rocket.data

enum class TopRewardTabIndex (val index: Int) {
    Room(-1),
    Top1(1),
    Top2(2),
    Top3(3),
    TriggeredUser(999)
}
