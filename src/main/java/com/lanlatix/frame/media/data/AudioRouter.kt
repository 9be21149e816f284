package com.lanlatix.frame.media.data

/**
 * The audio output route the engine reports, as its raw routing number.
 */
data class AudioRouter(val routing: Int) {
    companion object {
        fun fromRouting(routing: Int): AudioRouter = AudioRouter(routing)
    }
}
