/*
 * Maps the two follow operations to integer codes: 0 unfollows and 1 follows.
 */
package com.lanlatix.alrivio.follow.data

enum class FollowOpType(val op: Int) {
    UN_FOLLOW(0), FOLLOW(1)
}
