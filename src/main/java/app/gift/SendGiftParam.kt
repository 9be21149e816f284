package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.frame.data.json.fromJson
import com.lanlatix.frame.data.json.toJson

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
) {
    /**
     * The same request for a gift of the gift panel's catalogue: the gift is carried over by its
     * JSON, which the two gift classes share.
     */
    constructor(
        toUidSet: Set<Long>,
        gift: com.lanlatix.alrivio.gift.data.GiftInfo?,
        count: Int,
        fromScene: Int,
        comboFlag: String? = null,
    ) : this(toUidSet, gift?.let { fromJson(toJson(it), GiftInfo::class.java) }, count, fromScene, comboFlag = comboFlag)

    /**
     * [gift] as the gift panel's catalogue class, carried over by the same JSON.
     */
    val panelGift: com.lanlatix.alrivio.gift.data.GiftInfo?
        get() = gift?.let { fromJson(toJson(it), com.lanlatix.alrivio.gift.data.GiftInfo::class.java) }
}
