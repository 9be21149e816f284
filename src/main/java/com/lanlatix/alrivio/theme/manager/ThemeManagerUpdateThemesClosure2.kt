/*
 * Replaces the manager's theme list with a filtered copy of a new list, then passes a fresh copy
 * from copyThemes to notifyThemes.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.data.ThemeStatus
import kotlinx.coroutines.CoroutineScope

internal class ThemeManagerUpdateThemesClosure2(
  private val newThemeList: List<ThemeInfo>,
  private val manager: ThemeManager,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val tempList = mutableListOf<ThemeInfo>()
    newThemeList.forEach {
      // A theme is dropped only when it is UNABLE and also not displayable; every other theme is
      // kept, in its original order.
      if (it.status == ThemeStatus.UNABLE.status && !manager.isDisplayableFor(it)) {
        //不处理不可展示的数据
      } else {
        tempList += it
      }
    }
    // The new ArrayList keeps the stored list separate from tempList.
    manager.themes = ArrayList(tempList)
    val newList = manager.copyThemes()
    manager.notifyThemes(newList)
  }
}
