/*
 * Integer codes for the two gift actions: Receive is 1 and Reject is 2.
 */
package com.lanlatix.alrivio.backpack

enum class GiftGoodIdOpType(val type: Int) {
    Receive(1),

    Reject(2)
}
