package com.lanlatix.alrivio.room.micseat.onmic

/**
 * Taps on a row of the seat application list: a user's avatar, and the host letting an applicant
 * take a seat ([apply] true) or turning them down.
 */
interface OnMicApplyListener {
    fun onAvatarClick(uid: Long)
    fun onOpApply(opUid: Long, apply: Boolean)
}
