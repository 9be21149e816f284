package com.lanlatix.alrivio.theme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ThemeUpdateNotify
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.lanlatix.alrivio.module.theme.IThemeService
import com.lanlatix.alrivio.module.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.manager.themeManager
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel

/**
 * The theme feature behind ThemeModule: the room theme view model, the theme in use and the room
 * theme updates, all from the theme manager.
 */
class ThemeServiceImpl : IThemeService {

    override val service: IThemeService
        get() = this

    /**
     * The wedding party's room keeps the theme of its room; nothing is set here.
     */
    override fun setRoomInfo(roomInfo: WeddingPartyRoomInfo?) = Unit

    override fun getThemeInfo(): ThemeInfo? = themeManager.getUsingTheme()?.run {
        ThemeInfo(id, status, type, themeImage, remainTime, uid, approvalStatus, userLevelMin, previewUrl, extraConfigInfo)
    }

    override fun addNotifyListener(notify: ThemeUpdateNotify) = themeManager.handleRoomThemeUpdateNotify(notify)

    /**
     * Owners sharing a store get the same instance.
     */
    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModel =
        ViewModelProvider(owner)[ThemeViewModel::class.java]
}
