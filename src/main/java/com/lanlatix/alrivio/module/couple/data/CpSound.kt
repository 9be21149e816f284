/*
 * Links the couple-proposal sound effect to the name of its audio file.
 */
package com.lanlatix.alrivio.module.couple.data

enum class CpSound(val soundName: String) {

    /**
     * 音效
     */
    COUPLE_PROPOSAL("coupleProposal.mp3")

}
