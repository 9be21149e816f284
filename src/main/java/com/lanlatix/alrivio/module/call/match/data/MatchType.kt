/*
 * Numeric codes for the two match kinds: text chat is 0 and voice chat is 1.
 */
package com.lanlatix.alrivio.module.call.match.data

enum class MatchType(val type: Int) {
    IM_CHAT(0),
    VOICE_CHAT(1),
}
