package com.lanlatix.frame.media

/**
 * The room a host joined; a locked session is left even for a join of the same room type.
 */
class MediaSessionInfo(private val room: MediaJoinRequest, private val locked: Boolean) {
    fun getRoom(): MediaJoinRequest = room

    fun isLocked(): Boolean = locked
}
