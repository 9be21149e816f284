/*
 * Maps a combo count to the highest named tier whose threshold the count reaches.
 */
package com.lanlatix.alrivio.gift.data

enum class ComboTarget(val count: Int) {
    Good(7),
    Great(17),
    Perfect(77),
    Amazing(100);

    companion object {
        fun fromCount(count: Int): ComboTarget? {
            // The loop scans from Amazing downward, so a count of 80 yields Perfect and a count
            // below 7 yields null.
            for (i in ComboTarget.values().indices.reversed()) {
                val it = ComboTarget.values()[i]
                if (count >= it.count) {
                    return it
                }
            }
            return null
        }
    }
}
