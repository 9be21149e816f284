/*
 * Three selection button types, with the integer codes -1, 0 and 1.
 */
package com.lanlatix.alrivio.gift.data

enum class SelectBtnType(val type: Int) {
    UnSelect(-1),
    SendMic(0),
    AllUser(1)
}
