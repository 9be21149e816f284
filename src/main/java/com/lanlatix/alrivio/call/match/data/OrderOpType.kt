/*
 * Integer codes for the three order operations: send, take and cancel.
 */
package com.lanlatix.alrivio.call.match.data

enum class OrderOpType(val type: Int) {
    SEND_ORDER(0),
    TAKEN_ORDER(1),
    CANCEL_ORDER(2);
}
