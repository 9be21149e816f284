package com.lanlatix.alrivio.couple.data

/**
 * status holds the integer code for each state; NoParty is 0.
 */
enum class CpPartyStatus(val status: Int) {
    // 未组队
    NoParty(0),
    // 已发起
    Proposed(1),
    // 组队中
    InParty(2),
    // 被拒绝
    Reject(3),
    ;
}
