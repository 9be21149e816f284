/*
 * Integer codes 1 to 3 for the read, accepted and rejected reply states.
 */
package com.lanlatix.alrivio.module.anchor.data

// 主播消息上报目标状态
enum class AnchorMessageReplyCode(val code: Int) {
    REPLY_READ(1) ,
    REPLY_ACCEPTED(2),
    REPLY_REJECT(3),
    ;
}
