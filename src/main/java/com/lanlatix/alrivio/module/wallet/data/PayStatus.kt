/*
 * Payment states with int codes: 0 Pending, 1 Success, 2 Failed.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class PayStatus(val value: Int) {
    Pending(0),
    Success(1),
    Failed(2)
}
