/*
 * Maps love-house relationship states to integer codes, from -1 for no partner up to 7.
 */
package com.lanlatix.alrivio.module.couple.data

/**
 * 爱情屋状态类型
 */
enum class LoveHouseType(val status: Int) {
	NoCouplePartner(-1), // 无伴侣
	HasCouplePartner(0), // 有伴侣无结婚
	Proposed(1), // 已求婚
	IsMarried(2), // 已结婚
	Reject(3), // 求婚被拒绝
	Divorce(4),
	Marrying(5),
	AfterMarried(6),
	TimeLimit(7);
	companion object {

		/**
		 * 是否为已结婚状态（IsMarried、Marrying、AfterMarried）
		 */
		@JvmStatic
		fun isMarryStatus(status: Int) : Boolean {
			// True only for codes 2, 5 and 6, so 1 (Proposed) or 4 (Divorce) returns false.
			return status == Marrying.status
			|| status == IsMarried.status
			|| status == AfterMarried.status
		}
	}
}
