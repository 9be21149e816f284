/*
 * Factory object returning the mediaService of the app instance, typed through the MediaService
 * alias of AudioEngine.
 */
package com.lanlatix.wepary.music.manager

import com.lanlatix.frame.media.AudioEngine as MediaService
import com.lanlatix.alrivio.App

internal object MusicManagerMusicMediaServiceClosure2 : () -> MediaService {
    override fun invoke(): MediaService = App.instance.mediaService
}
