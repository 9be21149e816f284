/*
 * Kinds of proposal, each mapped to an integer type code.
 */
package com.lanlatix.alrivio.couple.data

enum class CpProposalType(val type: Int) {
    /**
     * 求婚
     */
    MARRIAGE_PROPOSAL(0),

    /**
     * 婚礼邀请
     */
    WEDDING_INVITATION(1),
}
