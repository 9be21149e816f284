/*
 * Defines the gender selection stat event. It is built with one StatAction and carries page, btn
 * and type params, whose codes come from the nested enums.
 */
package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class AccountGenderSelectStatEvent(override val action: StatAction) : BaseStatEvent("account_gender_selection") {
    val pageParam = EventParam("page")
    val btnParam = EventParam("btn")
    val typeParam = EventParam("type")

    enum class Page(override val value: String, val desc: String) : StatAction {
        GENDER_SELECT("1", "性别选择页")
    }

    /**
     * Gender codes reuse the strings "1" and "2" that Btn also uses, so a value has meaning only
     * next to its param key.
     */
    enum class Type(override val value: String, val desc: String) : StatAction {
        MALE("1", "男"),
        FEMALE("2", "女")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        RETURN("1", "返回上一步"),
        NEXT("2", "执行下一步")
    }
}
