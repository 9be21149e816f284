package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.theme.data.DynamicThemeResourceType
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import room.model.RoomInfo
import roomtheme.ThemeConfig

/**
 * Runs the same download-then-notify flow as the update notify, using the entered room's theme
 * fields.
 */
internal class ThemeManagerOnEnterRoomClosure(
  private val roomInfo: RoomInfo,
  private val manager: ThemeManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val url = roomInfo.themeUrl
    val themeConfig = ThemeConfig(roomInfo.themeId, url, null, roomInfo.themeType)
    // Empty or null URL skips downloading and notifies straight away with no local path.
    if (url.isNullOrEmpty()) {
      manager.notifyRoomThemeUpdateFor(themeConfig)
      return
    }
    val resourceType = themeConfig.resourceType
    // Only MP4 resources are downloaded before notifying
    if (resourceType != DynamicThemeResourceType.MP4) {
      manager.notifyRoomThemeUpdateFor(themeConfig)
      return
    }
    // On failure localPath stays null; listeners are notified either way.
    val result = manager.suspendDownloadTheme(url, resourceType)
    if (result is Resource.Success) {
      themeConfig.localPath = result.data
    }
    manager.notifyRoomThemeUpdateFor(themeConfig)
  }
}
