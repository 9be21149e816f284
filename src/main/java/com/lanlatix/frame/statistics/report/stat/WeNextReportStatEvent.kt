/*
 * Declares the wenext_report statistics event. The action passed in chooses which storage or
 * sending step is being reported, and the amount, code, error and duration parameters carry its
 * details.
 */
package com.lanlatix.frame.statistics.report.stat

import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class WeNextReportStatEvent(action: EventValue) : AbstractEventReporter("wenext_report") {
    override val action = action

    // 数据条数
    val amount = EventParam("amount")

    // 返回结果
    val code = EventParam("code")

    // 异常
    val error = EventParam("error")

    // 耗时
    val duration = EventParam("duration")

    /**
     * CLEAR_DATA reports the value clean_data.
     */
    enum class Action(override val value: String, val desc: String) : EventValue {
        // 裁剪数据
        REDUCE_DATA("reduce_data", "裁剪数据"),

        // 清空数据
        CLEAR_DATA("clean_data", "清空数据"),

        // 发送到服务端
        SEND_SERVER("send_server", "发送到服务端")
    }
}
