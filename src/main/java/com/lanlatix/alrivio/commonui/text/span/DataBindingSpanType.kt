/*
 * Maps each spanType string to the span class built for it; in JSON the enum itself is written as
 * that string through DataBindingSpanTypeParser.
 */
package com.lanlatix.alrivio.commonui.text.span

import app.span.AtUserDataBindingSpan
import com.google.gson.annotations.JsonAdapter

/**
 * UI 层实现的 DataBindingSpan 定义
 */
@JsonAdapter(DataBindingSpanTypeParser::class)
enum class DataBindingSpanType(val type: String, val clazz: Class<*>) {
    AT_USER("at_user", AtUserDataBindingSpan::class.java),
    // 更多 span 类型可在此补充
    ;

    companion object {
        /**
         * Matching ignores case, so "AT_USER" finds AT_USER; a type with no match gives null.
         */
        fun findByType(type: String) = values().find { it.type.equals(type, true) }
        fun findClassByType(type: String) = findByType(type)?.clazz
    }
}
