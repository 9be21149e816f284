package cl

import music.MusicItem

/**
 * Clicks on a device song's row: keep it in my music, or take it out.
 */
interface MusicItemActionListener {

    fun onAddClick(item: MusicItem) {}

    fun onRemoveClick(item: MusicItem) {}
}
