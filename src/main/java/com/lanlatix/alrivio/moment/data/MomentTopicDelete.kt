/*
 * Integer status codes telling whether a topic post is deleted or normal.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentTopicDelete(val value: Int) {
    /**
     *话题帖已删除
     */
    MOMENT_TOPIC_DELETE(0),

    /**
     * 话题帖正常
     */
    MOMENT_TOPIC_NORMAL(2),
}
