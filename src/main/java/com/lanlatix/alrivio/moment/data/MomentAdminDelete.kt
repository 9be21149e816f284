/*
 * Integer codes for admin deletion of moments and their replies, with or without a reason.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentAdminDelete(val value: Int) {
    /**
     * 删除动态(不加原因)
     */
    MOMENT_TOPIC_DELETE(25),

    /**
     * 删除动态回复（也就是评论）
     */
    MOMENT_TOPIC_REPLY_DELETE(26),

    /**
     * 删除动态(加原因)
     */
    MOMENT_TOPIC_TYPE_DELETE(13),

    /**
     * 删除动态评论(加原因)
     */
    MOMENT_TOPIC_REPLY_TYPE_DELETE(12);
}
