package com.lanlatix.alrivio.profile.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * Me页签埋点
 */
class MeTabStatEvent(override val action: StatAction) : BaseStatEvent("me_tab_click") {

    /**
     * Each entry's value is the code reported for the page param; desc is a human-readable label.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        ME_TAB("1","我的页面")
    }

    /**
     * Values are the reported codes, one for each entry.
     */
    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 头像
        AVATAR("1","头像"),
        // 粉丝入口
        FAN("6","粉丝入口"),
        // 关注入口
        FOLLOW("7","关注入口"),
        // 充值与收入
        RECHARGE_AND_INCOME("2","充值与收入"),
        // 语言
        LANGUAGE("3","语言"),

        // 反馈
        FEEDBACK("4","反馈"),

        // 设置
        SETTINGS("5","设置"),

        MESSAGE("8","消息"),

        // 等级
        LEVEL("9","等级"),
        // svip
        SVIP("10","SVIP")
    }

    val page = EventParam("page")

    val btn = EventParam("btn")
}
