/*
 * Exposes the theme service as a single object that forwards each call to the service held by the
 * base dynamic module. createService supplies an empty fallback that ignores writes and returns
 * null for reads.
 */
package com.lanlatix.alrivio.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ThemeUpdateNotify
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.room.data.WeddingPartyRoomInfo
import com.lanlatix.alrivio.module.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel

object ThemeModule : BaseDynamicModule<IThemeService>(IThemeService::class), IThemeService {
    override val featureName: String get() = "theme"

    /**
     * Every method here except getThemeInfo calls install() before delegating.
     */
    override fun setRoomInfo(roomInfo: WeddingPartyRoomInfo?) {
        install()
        service.setRoomInfo(roomInfo)
    }

    private class EmptyService : IThemeService {
        override fun setRoomInfo(roomInfo: WeddingPartyRoomInfo?) {
        }

        override fun getThemeInfo(): ThemeInfo? {
            return null
        }

        override fun addNotifyListener(notify: ThemeUpdateNotify) {
        }

        override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModel? {
            return null
        }

        /**
         * Always null, so the fallback has no nested service to forward to.
         */
        override val service: IThemeService?
            get() = null
    }

    override fun createService(): IThemeService = EmptyService()

    /**
     * Skips install(), so it reads from whatever service is current, which may be the empty
     * fallback.
     */
    override fun getThemeInfo(): ThemeInfo? {
        return service.getThemeInfo()
    }

    override fun addNotifyListener(notify: ThemeUpdateNotify) {
        install()
        service.addNotifyListener(notify)
    }

    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeViewModel? {
        install()
        return service.getThemeViewModel(owner)
    }
}
