/*
 * Tells proposal requests apart from wedding invitations by their integer type code.
 */
package com.lanlatix.alrivio.module.couple.data

enum class CpProposalType(val type: Int) {

    /**
     * 0：求婚
     * 1：结婚
     */
    MARRIAGE_PROPOSAL(0),
    WEDDING_INVITATION(1)

}
