/*
 * Builds a room theme config from an update notification's image and dynamic resource URL, and
 * every return path ends with one call to the manager's notifyRoomThemeUpdate. Only an MP4
 * resource is downloaded first, and only a successful download sets the config's local path.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import app.theme.ThemeUpdateNotify as RoomThemeUpdateNotify
import roomtheme.ThemeConfig

internal class ThemeManagerHandleRoomThemeUpdateNotifyClosure(
  private val notify: RoomThemeUpdateNotify,
  private val manager: ThemeManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val url = notify.dynamicResourceUrl
    val themeConfig = ThemeConfig(notify.themeImg, url)
    // A null or empty URL notifies at once, before any resource type is read.
    if (url.isNullOrEmpty()) {
      manager.notifyRoomThemeUpdate(themeConfig)
      return
    }
    val resourceType = themeConfig.resourceType
    // Only MP4 resources are downloaded before notifying
    if (resourceType != DynamicThemeResourceType.MP4) {
      manager.notifyRoomThemeUpdate(themeConfig)
      return
    }
    // Suspends until the download ends; on failure localPath stays unset and the config is still
    // delivered.
    val result = manager.suspendDownloadTheme(url, resourceType)
    if (result is Resource.Success) {
      themeConfig.localPath = result.data
    }
    manager.notifyRoomThemeUpdate(themeConfig)
  }
}
