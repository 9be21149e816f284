/*
 * Describes a statistics event in the "download" category, with result, error, uri and amount
 * parameters and one of three actions.
 */
package com.lanlatix.frame.download.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class DownloadStatEvent(override val action: StatAction) : BaseStatEvent("download") {

    val result = EventParam("result")
    val error = EventParam("error")
    val uri = EventParam("uri")
    val amount = EventParam("amount")

    enum class Action(override val value: String, val desc: String) : StatAction {
        ADD("add", "添加下载"),
        START("start", "启动下载"),
        FINISH("finish", "完成下载")
    }
}
