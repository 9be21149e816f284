/*
 * Declares the "send_gift" event's params, its action and its entry-location values. It holds no
 * reporting helper, so filling the params and reporting are left to its user. toUid is a var,
 * unlike the other params, so its param object can be swapped.
 */
package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class SendGiftStatEvent(override val action: StatAction) : BaseStatEvent("send_gift") {

    // RoomId
    val roomId = EventParam("room_id")

    // 接收用户id
    var toUid = EventParam("to_uid")

    // 礼物id
    val giftId = EventParam("gift_id")

    // 礼物数量
    val num = EventParam("num")

    // 支付币种
    val currencyType = EventParam("currency_type")

    // 礼物消耗币种数量
    val currencyCount = EventParam("currency_count")

    // 送礼触发入口
    val location = EventParam("location")

    // 送礼结果
    val result = EventParam("result")

    enum class Action(override val value: String, val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼")
    }

    // 送礼触发入口
    enum class Location(override val value: String, val desc: String) : StatAction {
        /**
         * The value string is what is put in the location param; desc is only a readable label.
         */
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏"),
    }
}
