/*
 * Describes one gift sent in a room: sender, receivers, gift and count, plus optional combo,
 * scene, receiver-count, user-info and dynamic-entity data.
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftDynamicEntity
import com.lanlatix.alrivio.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * Only the first six values are required; combo defaults to 1, a single non-combo send, and the
 * other optional fields default to null.
 */
data class SendGiftNotify(
    // 房间ID
    val roomId: Long,
    // 送礼人ID
    val fromUid: Long,
    // 收礼人ID
    val toUidSet: Set<Long>,
    // 礼物信息
    val gitInfo: GiftInfo,
    // 礼物数量
    val count: Int,
    // 通知时间戳
    val ts: Long,
    // 用户信息
    val notifyUserInfo: Map<Long, UserInfo>? = null,
    // 连击数
    val combo: Int = 1,
    // 连击id
    val comboFlag: String? = null,
    // 礼物来源
    val fromScene: Int? = null,
    // 接收礼物用户数量
    val receiverCount: Int? = null,
    // 动态实体
    val dynamicEntities: List<GiftDynamicEntity>? = null,
)
