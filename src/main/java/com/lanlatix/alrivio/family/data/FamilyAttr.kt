package com.lanlatix.alrivio.family.data

/**
 * 家族属性
 */
enum class FamilyAttr(val attr: Int) {
    /**
     * The numeric attr values are the codes sent for each attribute; keep them stable.
     */
    BASIC(1), // 基本信息
    MEMBER_NUM(2), // 成员人数
    MEDAL(3), // 勋章
    FRIEND(4) // 交好家族
}
