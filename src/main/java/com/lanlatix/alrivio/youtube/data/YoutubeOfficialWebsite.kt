/*
 * Holds one fixed web address: the mobile video explore feed.
 */
package com.lanlatix.alrivio.youtube.data

enum class YoutubeOfficialWebsite(val url: String) {
    VIDEO("https://m.youtube.com/feed/explore")
}
