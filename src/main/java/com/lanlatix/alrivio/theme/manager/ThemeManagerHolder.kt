/*
 * Holds one process-wide IThemeManager, created on first access by lazy.
 */
package com.lanlatix.alrivio.theme.manager

val themeManager: IThemeManager by lazy { ThemeManager() }
