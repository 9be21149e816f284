/*
 * Pairs each button selection state with an integer code, where -1 means unselected.
 */
package com.lanlatix.alrivio.module.gift.data

enum class SelectBtnType (val type:Int) {
    UnSelect(-1),
    SendMic(0),
    AllUser(1)
}
