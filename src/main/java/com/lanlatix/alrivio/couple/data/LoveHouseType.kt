/*
 * Maps each relationship state to a fixed Int status, and isMarryStatus sorts raw status codes
 * into married or not.
 */
package com.lanlatix.alrivio.couple.data

enum class LoveHouseType(val status:Int) {
    NoCouplePartner(-1), // 无情侣搭档
    HasCouplePartner(0), // 有情侣搭档

    Proposed(1), // 已经求婚未回复
    IsMarried(2), // 已结婚
    Reject(3), // 被拒
    Divorce(4), // 离婚(上一次结婚被出离婚证)
    Marrying(5), // 结婚转态(服务器获取的状态)
    AfterMarried(6), // (上一次结婚, 本次没给彼此空位)
    TimeLimit(7); // 用户想求婚时间太短


    companion object {
        @JvmStatic
        fun isMarryStatus(status: Int): Boolean {
            // True only for 2, 5 and 6; unknown codes give false.
            return (status == IsMarried.status || status == Marrying.status || status == AfterMarried.status)
        }
    }
}
