/*
 * Delivers a stored theme list to whichever listener it is invoked with, through onThemesUpdate.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.theme.data.ThemeInfo
import themelistener.ThemeListener

internal class ThemeManagerNotifyThemesClosure(private val themes: List<ThemeInfo>) : (ThemeListener) -> Unit {
  override fun invoke(listener: ThemeListener) {
    listener.onThemesUpdate(themes)
  }
}
