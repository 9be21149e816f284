/*
 * Delivers a stored room theme config to whichever listener it is invoked with, through
 * onRoomThemeUpdate.
 */
package com.lanlatix.alrivio.theme.manager

import roomtheme.ThemeConfig
import themelistener.ThemeListener

internal class ThemeManagerNotifyRoomThemeUpdateClosure(private val themeResource: ThemeConfig) : (ThemeListener) -> Unit {
  override fun invoke(listener: ThemeListener) {
    listener.onRoomThemeUpdate(themeResource)
  }
}
