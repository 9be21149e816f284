/*
 * Declares theme operations: observing the theme list and the current theme, fetching themes by
 * category, downloading one theme resource, applying or selecting a theme, and prefetching. The
 * fetch, download, apply and select calls each return LiveData wrapping a Result2 for the caller
 * to observe.
 */
package app.theme2

import androidx.lifecycle.LiveData
import app.settings.Result2
import com.lanlatix.frame.download.task.ResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.alrivio.module.theme.data.DynamicThemeResourceType
import com.lanlatix.alrivio.module.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.module.theme.data.ThemeResource

interface ThemeRepository {
    fun observeThemeList(): LiveData<List<ThemeInfo>>
    /**
     * The current theme value may be null.
     */
    fun observeCurrentTheme(): LiveData<ThemeResource?>
    fun fetchThemes(category: String): LiveData<Result2<List<ThemeInfo>>>
    /**
     * The download takes a URL plus task priority, download resource type and dynamic theme
     * resource type, and reports a String result.
     */
    fun downloadThemeResource(
        url: String,
        priority: TaskPriority,
        resType: ResType,
        resourceType: DynamicThemeResourceType
    ): LiveData<Result2<String>>
    fun applyTheme(theme: ThemeInfo): LiveData<Result2<Any>>
    fun fetchThemesByCategory(category: String): LiveData<Result2<List<ThemeInfo>>>
    fun selectThemeById(id: Long): LiveData<Result2<Any>>
    /**
     * Takes a nullable prefetch type and returns nothing to observe.
     */
    fun prefetchThemes(type: ThemePreFetchType?)
}
