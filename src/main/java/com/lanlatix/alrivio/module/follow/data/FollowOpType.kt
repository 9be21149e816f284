/*
 * Maps unfollow and follow to the integer codes 0 and 1.
 */
package com.lanlatix.alrivio.module.follow.data

/**
 *
 * 关注操作：取消关注、关注
 *
 */
enum class FollowOpType(val op: Int) {
    UN_FOLLOW(0),
    FOLLOW(1),
}
