package listener

import music.MusicItem

/**
 * Clicks on the buttons of a song row.
 */
interface MusicItemListener {

    fun onAddClick(item: MusicItem?) {}

    fun onDownloadClick(item: MusicItem) {}

    fun onPauseClick(item: MusicItem) {}

    fun onPlayClick(item: MusicItem) {}

    fun onRemoveClick(item: MusicItem) {}
}
