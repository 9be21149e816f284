/*
 * Factory object whose invoke asks the app's network service to create an implementation of the
 * MusicHttpService interface.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.alrivio.App
import musicapi.MusicHttpService

internal object MusicManagerMusicHttpServiceClosure2 : () -> MusicHttpService {
    override fun invoke(): MusicHttpService = App.instance.networkService.createService(
        MusicHttpService::class.java)
}
