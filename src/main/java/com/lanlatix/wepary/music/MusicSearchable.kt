package com.lanlatix.wepary.music

/**
 * A page of the music dialog that searches its own list.
 */
interface MusicSearchable {

    fun search(keyword: String)

    fun finishSearch()
}
