package com.lanlatix.alrivio.gift.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * The param fields only declare keys; the caller fills them in and reports.
 */
class SendGiftStatEvent(override val action: StatAction) : BaseStatEvent("send_gift") {

    // RoomId
    val roomId = StatParam("room_id")

    // 接收用户id
    var toUid = StatParam("to_uid")

    // 礼物id
    val giftId = StatParam("gift_id")

    // 礼物数量
    val num = StatParam("num")

    // 支付币种
    val currencyType = StatParam("currency_type")

    // 礼物消耗币种数量
    val currencyCount = StatParam("currency_count")

    // 送礼触发入口
    val location = StatParam("location")

    // 送礼结果
    val result = StatParam("result")

    enum class Action(override val value: String, val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼")
    }

    // 送礼触发入口
    enum class Location(override val value: String, val desc: String) : StatAction {
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏"),
    }
}
