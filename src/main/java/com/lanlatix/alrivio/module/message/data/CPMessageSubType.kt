/*
 * Maps the integer sub-type codes 3, 4, 6 and 7 to CP message kinds; fromType returns null for
 * null or any other code.
 */
package com.lanlatix.alrivio.module.message.data

enum class CPMessageSubType(val type: Int) {
    MARRIAGE_PROPOSAL(3),           // 求婚
    WEDDING_INVITATION(4),          // 结婚请帖
    CP_PARTY_PROPOSAL(6),           // CP派对表白
    CP_PARTY_INVITATION(7);         // CP派对邀请

    companion object {
        fun fromType(type: Int?) = values().find { type?.let { i -> it.type == i } == true }
    }
}
