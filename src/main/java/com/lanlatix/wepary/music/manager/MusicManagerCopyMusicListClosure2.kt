/*
 * Suspend function object that returns a new ArrayList holding the same items in order, so callers
 * can modify it without changing the source.
 */
package com.lanlatix.wepary.music.manager

import kotlinx.coroutines.CoroutineScope
import music.MusicItem

internal class MusicManagerCopyMusicListClosure2(
    private val items: List<MusicItem>
) : suspend (CoroutineScope) -> ArrayList<MusicItem> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<MusicItem> {
        val list = ArrayList<MusicItem>()
        list.addAll(items)
        return list
    }
}
