/*
 * Numeric codes for order actions: sending, taking or cancelling an order.
 */
package com.lanlatix.alrivio.module.call.match.data

enum class OrderOpType(val type: Int) {
    SEND_ORDER(0),       // 发起者
    TAKEN_ORDER(1),      // 抢单者
    CANCEL_ORDER(2),     // 取消订单
}
