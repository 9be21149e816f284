/*
 * Integer codes for the two match kinds: text chat and voice chat.
 */
package com.lanlatix.alrivio.call.match.data

enum class MatchType(val type: Int) {
    IM_CHAT(0),
    VOICE_CHAT(1);
}
