/*
 * Couple sound effects, each naming the audio file to play.
 */
package com.lanlatix.alrivio.couple.data

enum class CpSound(val soundName: String) {
    COUPLE_PROPOSAL("coupleProposal.mp3"),
    ;
}
