/*
 * Defines a "profile" statistics event for the profile card. The action is passed in, and the page
 * and btn parameters record which view and which button apply.
 */
package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Profile 卡片 埋点
 */
class ProfileStatEvent(override val action: StatAction) : BaseStatEvent("profile") {

    /**
     * MASTER (code 1) is the owner's own view of the card. GUEST (code 2) is a visitor's view.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        MASTER("1","主态"),
        GUEST("2","客态")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 进房
        ENTER_ROOM("1","进房"),
        // 头像
        AVATAR("2","头像"),
        // 复制id
        COPY_ID("3","复制id"),
        // 关注
        FOLLOW("4","关注"),
        // 取消关注
        UN_FOLLOW("5","取消关注"),
        // 照片墙
        PHOTO("6","照片墙"),
        // 菜单
        MENU("7","菜单")
    }

    val page = EventParam("page")

    val btn = EventParam("btn")
}
