/*
 * Statistics event reported under the key user_tags; SET is its only action, and selectTags is the
 * parameter that carries the chosen tags.
 */
package com.lanlatix.alrivio.profile.tags.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class UserTagsStatEvent(override val action: StatAction) : BaseStatEvent("user_tags") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        // 设置标签
        SET("set", "设置标签")
    }

    val selectTags = EventParam("select_tags")
}
