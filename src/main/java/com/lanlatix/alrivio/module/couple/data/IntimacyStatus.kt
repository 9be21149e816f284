/*
 * Maps intimacy confirmation states to integer codes 0, 1 and 2.
 */
package com.lanlatix.alrivio.module.couple.data

enum class IntimacyStatus(val status: Int ) {
    UnConfirm(0), // 未确认
    Confirmed(1), // 已确认
    Reject(2), // 被拒绝
}
