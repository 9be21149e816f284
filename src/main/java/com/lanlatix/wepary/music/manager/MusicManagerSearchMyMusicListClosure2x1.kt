/*
 * Predicate that keeps a track when its name or artist contains the keywords.
 */
package com.lanlatix.wepary.music.manager

import music.MusicItem

internal class MusicManagerSearchMyMusicListClosure2x1(
    private val keywords: String
) : (MusicItem) -> Boolean {
    override fun invoke(item: MusicItem): Boolean =
        item.name.contains(keywords) || item.artist.contains(keywords)
}
