package com.lanlatix.frame.media

/**
 * A request to hold media: type is a MediaType value, name says what asks for it.
 */
data class MediaJoinRequest(val type: Int, val name: String)
