package com.lanlatix.alrivio.module.music

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelStoreOwner
import app.media.player.MusicPlayer
import com.lanlatix.frame.base2.BaseDynamicModule
import com.lanlatix.alrivio.module.music.data.StopMusicReason

/**
 * Every call below forwards to getService(), so the behaviour seen by callers comes from whichever
 * IMusicService that returns.
 */
object MusicModule : BaseDynamicModule<IMusicService>(IMusicService::class), IMusicService {

    override fun getFeatureName(): String {
        return "music"
    }

    override fun getMusicController(owner: ViewModelStoreOwner): MusicPlayer? {
        return getService().getMusicController(owner)
    }

    /**
     * The service built here does nothing: it returns null for the controller, the dialog and
     * getService(), and clear() and stopMusic() are no-ops, so callers must handle null results.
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

            override fun getService(): IMusicService? {
                return null
            }

            override fun getMusicDialog(): DialogFragment? {
                return null
            }
        }
    }

    override fun clear() {
        getService().clear()
    }

    override fun stopMusic(reason: StopMusicReason) {
        getService().stopMusic(reason)
    }

    override fun getMusicDialog(): DialogFragment? {
        return getService().getMusicDialog()
    }
}
