/*
 * Defines a statistics event named first_recharge whose action is one of the Source entries. Each
 * entry holds the string value that is sent and a description.
 */
package com.lanlatix.alrivio.operation.rechargepackage.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class RechargePackageStatEvent(
    override val action: StatAction
) : BaseStatEvent("first_recharge") {

    val sourceParam = EventParam("source")

    enum class Source(override val value: String, val desc: String) : StatAction {
        ROOM_OPERATION("1", "房间活动"),
        GIFT_PANEL("2", "礼物面板"),
        WALLET_COIN("3", "钱包金币页"),
    }
}
