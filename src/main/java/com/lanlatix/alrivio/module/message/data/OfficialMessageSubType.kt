/*
 * Integer codes 0 to 2 for official message sub-types, with no lookup by code.
 */
package com.lanlatix.alrivio.module.message.data

enum class OfficialMessageSubType(val type: Int) {
    TEXT(0), // 文本
    TEMPLATE(1), // 文本模版
    EMOJI(2), // 表情
    ;

    companion object
}
