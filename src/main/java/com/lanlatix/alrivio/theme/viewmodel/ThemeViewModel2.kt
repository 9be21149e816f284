package com.lanlatix.alrivio.theme.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemePreFetchType
import roomtheme.ThemeConfig
import app.settings.Result2 as Resource

/**
 * The room themes as screens see them: the list, the background the room shows, and adding,
 * using and deleting themes.
 */
interface ThemeViewModel2 {
    val themeResources: LiveData<ThemeConfig>
    val themes: LiveData<List<ThemeInfo>>

    fun updateTheme(themeInfo: ThemeInfo): LiveData<Resource<Any>>

    fun downloadTheme(themeResUrl: String, dynamicThemeResourceType: DynamicThemeResourceType): LiveData<Resource<String>>

    fun deleteTheme(themeId: Long): LiveData<Resource<Any>>

    fun addDynamicTheme(videoPath: String): LiveData<Resource<List<ThemeInfo>>>

    fun addStaticTheme(imgPath: String): LiveData<Resource<List<ThemeInfo>>>

    fun prefetchTheme(type: ThemePreFetchType)
}
