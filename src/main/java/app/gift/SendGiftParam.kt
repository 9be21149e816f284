package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.lanlatix.alrivio.module.gift.data.GiftInfo

/**
 * Request to send a gift; gift may be null, and combo, comboFlag and the broadcast flag are
 * mutable so one param can be reused across combo taps.
 */
data class SendGiftParam(
    val toUidSet: Set<Long>, // 接收礼物用户
    val gift: GiftInfo?, // 礼物
    val count: Int, // 礼物数量
    val fromScene: Int, // 来源
    var combo: Int = 1, // 连击数
    var comboFlag: String? = null, // 连击标识
    var needSendGiftBroadcast: Boolean? = true, // 是否需要房间公屏广播
    var dynamicEntities: List<GiftDynamicEntity>? = null, // 礼物动态实体
)
