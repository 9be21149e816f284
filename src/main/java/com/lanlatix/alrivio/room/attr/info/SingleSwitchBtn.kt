/*
 * Pairs each switch button state with an Int value: OpenBtn is 1, CloseBtn is 0.
 */
package com.lanlatix.alrivio.room.attr.info

enum class SingleSwitchBtn(val value: Int) {
    OpenBtn(1),
    CloseBtn(0),
}
