package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import app.theme.ThemeUpdateNotify as RoomThemeUpdateNotify
import room.model.RoomInfo
import themelistener.ThemeListener
import app.settings.Result2 as Resource

/**
 * The room themes: the list the room can choose from, the theme in use and the background each
 * room shows.
 */
interface IThemeManager {
    fun onEnterRoom(roomInfo: RoomInfo?)

    fun handleRoomThemeUpdateNotify(notify: RoomThemeUpdateNotify)

    /**
     * Fetches the list; the listeners get it, and the images of [preFetchType]'s themes are
     * loaded ahead.
     */
    fun getThemes(preFetchType: ThemePreFetchType?)

    suspend fun addTheme(imageUrl: String?, resourceUrl: String?): Resource<List<ThemeInfo>>

    suspend fun suspendDownloadTheme(url: String, type: DynamicThemeResourceType): Resource<String>

    fun addListener(l: ThemeListener)

    fun removeListener(l: ThemeListener)

    suspend fun updateRoomTheme(info: ThemeInfo): Resource<Boolean>

    suspend fun deleteTheme(themeId: Long): Resource<Any>

    fun getUsingTheme(): ThemeInfo?
}
