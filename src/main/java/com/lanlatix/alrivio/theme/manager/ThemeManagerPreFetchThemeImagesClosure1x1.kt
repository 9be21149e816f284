/*
 * Asks the image service to fetch a theme's image into the disk cache without displaying it; the
 * scope argument is unused.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.frame.image.getImageService
import com.lanlatix.alrivio.theme.data.ThemeInfo
import kotlinx.coroutines.CoroutineScope

internal class ThemeManagerPreFetchThemeImagesClosure1x1(
  private val themeInfo: ThemeInfo,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    getImageService().prefetchToDiskCache(themeInfo.themeImage)
  }
}
