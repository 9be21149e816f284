/*
 * Defines the "room_activity" statistics event, which carries a page parameter whose values come
 * from the Page enum.
 */
package com.lanlatix.alrivio.room.activity.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class RoomActivityStatEvent(override val action: StatAction) : BaseStatEvent("room_activity") {

    val page = EventParam("page")

    /**
     * Each page pairs its action value with a description.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        WORLD_CUP("world_cup", "世界杯活动组件"),    // 世界杯活动
        CP_RANK("cp_rank", "cp排行");  // CP排行活动
    }
}
