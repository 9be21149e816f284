/*
 * Maps accept and reject answers to their integer codes, 1 and 2.
 */
package com.lanlatix.alrivio.couple.data

enum class CoupleHangingStatus(val status: Int) {
    Accept(1), Reject(2)
}
