package com.lanlatix.alrivio.module.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import app.media.player.MusicPlayer
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.music.data.StopMusicReason

/**
 * Every call below forwards to service, so the behaviour seen by callers comes from whichever
 * IMusicService that returns.
 */
object MusicModule : BaseDynamicModule<IMusicService>(IMusicService::class), IMusicService {

    override val featureName: String
        get() = "music"

    override fun getMusicController(owner: ViewModelStoreOwner): MusicPlayer? {
        return service.getMusicController(owner)
    }

    /**
     * The service built here does nothing: it returns null for the controller, the dialog and
     * service, and clear() and stopMusic() are no-ops, so callers must handle null results.
     */
    override fun createService(): IMusicService {
        return object : IMusicService {
            override fun getMusicController(owner: ViewModelStoreOwner): MusicPlayer? {
                return null
            }

            override fun clear() {
            }

            override fun stopMusic(reason: StopMusicReason) {
            }

            override val service: IMusicService?
                get() = null

            override fun getMusicDialog(): DialogFragment? {
                return null
            }
        }
    }

    override fun clear() {
        service.clear()
    }

    override fun stopMusic(reason: StopMusicReason) {
        service.stopMusic(reason)
    }

    override fun getMusicDialog(): DialogFragment? {
        return service.getMusicDialog()
    }
}
