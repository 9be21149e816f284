/*
 * Intimacy confirmation states, each mapped to an integer status code.
 */
package com.lanlatix.alrivio.couple.data

enum class IntimacyStatus(val status: Int) {
    // 未确认
    UnConfirm(0),
    // 已确认
    Confirmed(1),
    // 被拒绝
    Reject(2),
    ;
}
