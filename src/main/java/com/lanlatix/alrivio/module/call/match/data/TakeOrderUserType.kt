/*
 * Numeric codes for which group of users an order taker comes from.
 */
package com.lanlatix.alrivio.module.call.match.data

enum class TakeOrderUserType(val type: Int) {
    ANCHOR(0),          // 房间里主播
    MATCH_POOL(1),      // 监听池
    ONLINE_USER(2),     // 在线用户
    RECENT_ONLINE(3),   // 用户最近上线
}
