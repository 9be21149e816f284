/*
 * Defines the friend recommendation stat event. A caller builds it with one StatAction, and the
 * page and btn params take their codes from the nested Page and Btn enums.
 */
package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class AccountFriendRecommendStatEvent(override val action: StatAction) : BaseStatEvent("account_friend_recommended") {
    val pageParam = EventParam("page")
    val btnParam = EventParam("btn")

    enum class Page(override val value: String, val desc: String) : StatAction {
        FRIEND_RECOMMEND("1", "好友推荐")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        FINISH("1", "完成"),
        CLOSE("2", "关闭")
    }
}
