/*
 * Kinds of empty or error state a moment list can show.
 */
package com.lanlatix.alrivio.moment.data

enum class MomentDataListErrorEmptyType {
    /**
     * 没有评论
     */
    NoReply,
    /**
     * 网络错误
     */
    NetError,
    /**
     * 没有动态
     */
    NoMoment,
    /**
     * 没有消息
     */
    NoMessage,
}
