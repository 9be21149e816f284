/*
 * Statistic event for the black-list page. The caller supplies the action, and setBtn stores which
 * button was used in the private btn parameter. DELETE is the only button value.
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 黑名单页埋点
 */
class BlackListStatEvent(override val action: StatAction) : BaseStatEvent("black_list") {

    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 移除
        DELETE("1", "移除")
    }

    private val btn = EventParam("btn")

    /**
     * Returns the event itself, so setBtn can follow in the same chain.
     */
    fun params() = this

    fun setBtn(value: Btn) = btn.setValue(value)
}
