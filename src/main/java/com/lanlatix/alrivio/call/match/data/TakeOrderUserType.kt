/*
 * Integer codes for the four kinds of user who take an order.
 */
package com.lanlatix.alrivio.call.match.data

enum class TakeOrderUserType(val type: Int) {
    ANCHOR(0),
    MATCH_POOL(1),
    ONLINE_USER(2),
    RECENT_ONLINE(3)
}
