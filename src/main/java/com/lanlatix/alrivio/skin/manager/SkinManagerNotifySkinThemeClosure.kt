/*
 * Dispatch step that calls onSkinThemeChanged with one fixed theme on each listener.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.alrivio.skin.data.SkinTheme
import skinlistener.SkinListener

internal class SkinManagerNotifySkinThemeClosure(private val theme: SkinTheme) : (SkinListener) -> Unit {
    override fun invoke(it: SkinListener) {
        it.onSkinThemeChanged(theme)
    }
}
