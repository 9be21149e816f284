package com.lanlatix.alrivio.module.couple.data

/**
 * Maps accept and reject responses to the integer codes 1 and 2.
 */
enum class CoupleHangingStatus(val status: Int) {
    Accept(1),
    Reject(2)
}
