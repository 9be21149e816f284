/*
 * Fixed web entry points, each enum constant carrying one URL string.
 */
package com.lanlatix.alrivio.module.youtube.data

enum class YoutubeOfficialWebsite(
        val url : String
) {
    VIDEO(
            url = "https://m.youtube.com/feed/explore"
    )

}
