package com.lanlatix.wepary.music.datasource.local

import music.MusicItem
import app.settings.Result2 as Resource

/**
 * The songs on the device and the user's music kept on it.
 */
interface LocalMusicDataSource {

    var showMusicGuide: Boolean

    suspend fun loadLocalMusic(): Resource<List<MusicItem>>

    fun addMusic(music: MusicItem)

    fun removeMusic(music: MusicItem)

    fun getMusicList(): List<MusicItem>

    fun addMusicList(musicList: List<MusicItem>)

    fun updateMusic(music: MusicItem)

    fun replaceMusicList(musicList: List<MusicItem>)

    fun removeMusicList(musicList: List<MusicItem>)
}
