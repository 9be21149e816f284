/*
 * Maps integer animation codes to effect kinds and infers a kind from a url suffix.
 */
package com.lanlatix.alrivio.effect

enum class EffectAnimType(val type: Int) {
    IMAGE(0),
    SVGA(1),
    MP4(2),
    TC(3);

    companion object {

        fun typeForUrl(url: String): Int {
            return when {
                // The suffix match is case-sensitive, so ".SVGA" yields IMAGE; TC is never
                // inferred.
                url.endsWith(".svga") -> SVGA.type
                url.endsWith(".mp4") -> MP4.type
                else -> IMAGE.type
            }
        }

        fun fromType(type: Int?): EffectAnimType? {
            if (type == null) return null
            // Codes outside 0 to 3 give null.
            return entries.firstOrNull { it.type == type }
        }
    }
}
