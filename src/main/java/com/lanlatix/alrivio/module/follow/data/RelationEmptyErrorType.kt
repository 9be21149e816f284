package com.lanlatix.alrivio.module.follow.data

/**
 * Tells the empty relation list view whether it is empty or a network error.
 */
enum class RelationEmptyErrorType {
    FollowEmpty, // 没有关注好友
    FansEmpty, // 没有粉丝
    NetError // 网络错误
}
