/*
 * Maps each couple relationship state to the integer status code that identifies it.
 */
package com.lanlatix.alrivio.module.couple.data

enum class CpPartyStatus(val status: Int) {

    /**
     * 0：没有情侣
     * 1：求婚中
     * 2：已有情侣
     * 3：拒绝求婚
     */
    NoParty(0),
    Proposed(1),
    InParty(2),
    Reject(3)

}
