package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.util.FileUtils
import music.MusicItem

/**
 * Returns the cached item for the same music id; an unknown item is cached,
 * marked as local and given full progress when its file already exists.
 */
internal class MusicManagerGetMyMusicListClosure2x2(private val manager: MusicManager) : (MusicItem) -> MusicItem {
    /**
     * An item already in the map always wins, so fields on a duplicate incoming item are dropped.
     */
    override fun invoke(item: MusicItem): MusicItem {
        val musicId = item.id
        return manager.musicMap[musicId]
            ?: item.also {
                manager.musicMap[musicId] = it
                it.isMyMusic = true
                // Progress is only ever 1f or 0f here, depending on whether the file exists.
                it.downloadProgress = if (FileUtils.isFileExist(it.filePath)) 1f else 0f
            }
    }
}
