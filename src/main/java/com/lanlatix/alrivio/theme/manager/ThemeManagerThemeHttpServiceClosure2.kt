/*
 * Creates a new ThemeHttpService from the app-wide network service on each call, as a stateless
 * singleton object.
 */
package com.lanlatix.alrivio.theme.manager

import com.lanlatix.alrivio.App
import themeapi.ThemeHttpService

internal object ThemeManagerThemeHttpServiceClosure2 : () -> ThemeHttpService {
  override fun invoke(): ThemeHttpService {
    return App.instance.networkService.createService(ThemeHttpService::class.java)
  }
}
