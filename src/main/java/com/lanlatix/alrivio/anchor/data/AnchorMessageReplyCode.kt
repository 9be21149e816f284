/*
 * Holds integer reply codes for anchor messages: read, accepted, rejected.
 */
package com.lanlatix.alrivio.anchor.data

enum class AnchorMessageReplyCode (val code: Int) {
    /**
     * 已读
     */
    REPLY_READ(1),

    /**
     * 接受
     */
    REPLY_ACCEPTED(2),

    /**
     * 拒绝
     */
    REPLY_REJECT(3),
}
