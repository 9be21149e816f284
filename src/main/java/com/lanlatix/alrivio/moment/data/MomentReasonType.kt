/*
 * Integer code for the reason type used when deleting a reply.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentReasonType(val value: Int) {
    /**
     * 删除评论/回复
     */
    DELETE_MOMENT_REPLY_TYPE(8);
}
