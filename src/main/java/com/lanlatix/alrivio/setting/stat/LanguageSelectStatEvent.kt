/*
 * Statistic event for the language selection page. Btn codes the save button, and Type codes the
 * chosen language. The private click_type parameter is reached only through clickType().
 */
package com.lanlatix.alrivio.setting.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

/**
 * 语言选择页埋点
 */
class LanguageSelectStatEvent(override val action: StatAction) : BaseStatEvent("language_select") {

    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 保存
        SAVE("1", "保存")
    }

    /**
     * Type codes run from 2 to 9 after Btn.SAVE's 1, so no code is shared between the two enums.
     */
    enum class Type(override val value: String, val desc: String) : StatAction {
        CHANGE_TO_ARABIC("2", "阿语"),
        CHANGE_TO_CHINESE("3", "中文"),
        CHANGE_TO_ENGLISH("4", "英语"),
        CHANGE_TO_HI("5", "印地语"),
        CHANGE_TO_TR("6", "土耳其语"),
        CHANGE_TO_TA("7", "泰米尔语"),
        CHANGE_TO_TE("8", "泰卢固语"),
        CHANGE_TO_TH("9", "泰语")
    }

    private val clickType = EventParam("click_type")

    /**
     * Returns the parameter object itself, so callers set click_type on it directly.
     */
    fun clickType() = clickType
}
