/*
 * Statistic event for the settings page. The constructor takes the action, and the public btn
 * parameter records which of the five settings entries was tapped, coded 1 to 5 in Btn.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 设置页埋点
 */
class SettingStatEvent(override val action: StatAction) : BaseStatEvent("setting") {

    enum class Btn(override val value: String, val desc: String) : StatAction {
        BLACK_LIST("1", "黑名单"),
        CLEAR_CACHE("2", "清理缓存"),
        POLICY("3", "隐私政策"),
        UPLOAD_LOG("4", "上传日志"),
        SIGN_OUT("5", "退出登录")
    }

    val btn = EventParam("btn")
}
