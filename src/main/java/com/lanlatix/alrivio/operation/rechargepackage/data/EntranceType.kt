/*
 * Entrance kinds, each carrying the int code a config uses.
 */
package com.lanlatix.alrivio.operation.rechargepackage.data

enum class EntranceType(val value: Int) {
    WALLET_COIN(0),
    ROOM_OPERATION(1),
    GIFT_PANEL(2),
    GIFT_PANEL_FIRST(3);

    companion object

}
