/*
 * Declares the parameters, actions and type codes for ASR statistics events, which are reported
 * under the "asr" name.
 */
package com.lanlatix.frame.asr.stat

import com.lanlatix.frame.statistics.AbstractEventReporter.EventParam
import com.lanlatix.frame.statistics.AbstractEventReporter
import com.lanlatix.frame.statistics.EventValue

class ASRStatEvent(override val action: EventValue) : AbstractEventReporter( "asr") {
    val typeParam = EventParam("type") // 类型
    val codeParam = EventParam("code") // 异常码
    val errorParam = EventParam("error")
    val numParam = EventParam("num")
    val durationParam = EventParam("duration") // 耗时


    /**
     * ON_RESPONSE and ON_FINAL_RESPONSE share the value "on_response", so only desc tells them
     * apart.
     */
    enum class Action(override val value: String, val desc: String) : EventValue {
        INIT("init", "初始化"),
        ON_START("start_record", "开始"),
        ON_RESPONSE("on_response", "返回结果"),
        ON_FINAL_RESPONSE("on_response", "最终返回结果"),
        ON_COMPLETE("on_complete", "完成"),
        ON_ERROR("on_error", "错误"),
    }

    /**
     * Type values are string codes; the single entry reports "0".
     */
    enum class Type(override val value: String, val desc: String) : EventValue {
        Google("0", "谷歌")
    }


}
