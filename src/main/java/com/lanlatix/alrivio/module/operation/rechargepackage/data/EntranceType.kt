/*
 * Maps four entrance kinds to integer codes 0 to 3; the empty companion object lets other code add
 * companion extensions.
 */
package com.lanlatix.alrivio.module.operation.rechargepackage.data

/**
 * 入口类型
 */
enum class EntranceType(val value:Int) {

    //钱包充值
    WALLET_COIN(0),

    //房间运营位
    ROOM_OPERATION(1),

    GIFT_PANEL(2),

    GIFT_PANEL_FIRST(3);

    companion object
}
