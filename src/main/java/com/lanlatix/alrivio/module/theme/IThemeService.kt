/*
 * Declares the theme service contract: room info is passed in, theme info and a theme view model
 * are read back, and update listeners are registered.
 */
package com.lanlatix.alrivio.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ThemeUpdateNotify
import com.lanlatix.frame.base2.ServiceProvider
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.lanlatix.alrivio.module.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel

interface IThemeService : ServiceProvider<IThemeService> {
    fun setRoomInfo(roomInfo: WeddingPartyRoomInfo?)

    fun getThemeInfo(): ThemeInfo?

    fun addNotifyListener(notify: ThemeUpdateNotify)

    /**
     * Returns null when the current implementation has no view model to give, as the empty
     * fallback does.
     */
    fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModel?
}
