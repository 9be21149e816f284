/*
 * Routes each sound call to one of three lazily created backends and remembers, per file name,
 * which backend last played it. A play call picks a backend from an explicit type, then
 * config.isLooping, then the sound type. It stores that choice in playInfos and starts playback
 * there. Per-file pause, resume, stop and queries look up that record and go to the same backend,
 * while batch calls go to all three backends in turn. When config.isAutoPlay is false, new plays
 * and resumes are dropped, but pausing and stopping still work.
 */
package com.lanlatix.frame.sound

import android.text.TextUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.sound.soundpool.SoundPoolPlayer
import com.lanlatix.frame.sound.systemmedia.SystemMediaPlayer
import com.lanlatix.frame.util.runOnUiThread
import app.config.DisplayOptions
import app.sound.media.MediaSdkPlayer
import soundutil.SoundFileUtil

internal class SoundPlayer(override val config: DisplayOptions) : SoundPlayerApi {

    /**
     * The default playerType is replaced in playCanInBg before any backend is called.
     */
    data class PlayInfo(var soundType: SoundType, var playerType: PlayerType = PlayerType.SYSTEM_MEDIA)

    /**
     * Created on first use, and any batch call creates all three.
     */
    val mediaSdkPlayer: SoundPlayerApi by lazy {
        MediaSdkPlayer(config)
    }
    val soundPoolPlayer: SoundPlayerApi by lazy {
        SoundPoolPlayer(config)
    }
    val systemMediaPlayer: SoundPlayerApi by lazy {
        SystemMediaPlayer(config)
    }

    private fun isPlayDisabled() = !config.isAutoPlay

    /**
     * A plain HashMap written on each play; entries are replaced but never removed, so stop2 keeps
     * the record.
     */
    private val playInfos = HashMap<String, PlayInfo>()

    override fun isResumed(fileName: String): Boolean {
        val playInfo = playInfos[fileName] ?: return false
        return getPlayer(playInfo.playerType).isResumed(fileName)
    }

    override fun stopAllExcept(vararg excludeSoundName: String) {
        mediaSdkPlayer.stopAllExcept(*excludeSoundName)
        systemMediaPlayer.stopAllExcept(*excludeSoundName)
        soundPoolPlayer.stopAllExcept(*excludeSoundName)
    }

    fun playNormal(fileName: String, loop: Int, type: PlayerType?) {
        playSound(fileName, SoundPriority.NORMAL, loop, type)
    }

    /**
     * Plays once (loop 0) as a SOUND with NORMAL priority, passing through the auto-play gate.
     */
    override fun play2(fileName: String, type: PlayerType?) {
        playNormal(fileName, 0, type)
    }

    fun getPlayer(type: PlayerType): SoundPlayerApi {
        return when (type) {
            PlayerType.SOUND_POOL -> {
                soundPoolPlayer
            }
            PlayerType.MEDIA_SDK -> {
                mediaSdkPlayer
            }
            PlayerType.SYSTEM_MEDIA -> {
                systemMediaPlayer
            }
        }
    }

    override fun getPlayerType(fileName: String): PlayerType? {
        return playInfos[fileName]?.playerType
    }

    fun useMediaSdk(): Boolean {
        return config.isLooping
    }

    override fun playCanInBg(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?
    ) {
        // An empty name returns before any record is stored.
        if (TextUtils.isEmpty(fileName)) return
        val playInfo = PlayInfo(soundType)
        // Replaces any earlier record, so after a file is replayed on another backend, per-file
        // calls reach only the new one.
        playInfos[fileName] = playInfo
        // Example: with type null, isLooping false and SoundType.SOUND, the choice falls to
        // SOUND_POOL; with isLooping true, every untyped call goes to MEDIA_SDK.
        playInfo.playerType = type ?: when {
            useMediaSdk() -> {
                PlayerType.MEDIA_SDK
            }
            soundType == SoundType.MUSIC -> {
                PlayerType.SYSTEM_MEDIA
            }
            else -> {
                PlayerType.SOUND_POOL
            }
        }
        // The backend receives playWithPriority with its default type, not playCanInBg.
        when (playInfo.playerType) {
            PlayerType.MEDIA_SDK -> {
                mediaSdkPlayer.playWithPriority(fileName, soundType, priority, loop)
            }

            PlayerType.SOUND_POOL -> {
                soundPoolPlayer.playWithPriority(fileName, soundType, priority, loop)
            }

            PlayerType.SYSTEM_MEDIA -> {
                systemMediaPlayer.playWithPriority(fileName, soundType, priority, loop)
            }
        }
    }

    override fun pause2(fileName: String) {
        val playInfo = playInfos[fileName] ?: return
        getPlayer(playInfo.playerType).pause2(fileName)
    }

    override fun resume2(fileName: String) {
        // Dropped when auto-play is off, unlike pause2 and stop2.
        if (isPlayDisabled()) return
        val playInfo = playInfos[fileName] ?: return
        getPlayer(playInfo.playerType).resume2(fileName)
    }

    override fun playWithPriority(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?
    ) {
        if (isPlayDisabled()) return
        playCanInBg(fileName, soundType, priority, loop, type)
    }

    fun playSound(fileName: String, priority: SoundPriority, loop: Int, type: PlayerType?) {
        playWithPriority(fileName, SoundType.SOUND, priority, loop, type)
    }

    override fun isPlaying(fileName: String): Boolean {
        val playInfo = playInfos[fileName] ?: return false
        return getPlayer(playInfo.playerType).isPlaying(fileName)
    }

    /**
     * Fans out to every backend, so no per-file record is needed here.
     */
    override fun pauseAll() {
        mediaSdkPlayer.pauseAll()
        systemMediaPlayer.pauseAll()
        soundPoolPlayer.pauseAll()
    }

    override fun resumeAll(fileNames: Set<String>) {
        if (isPlayDisabled()) return
        mediaSdkPlayer.resumeAll(fileNames)
        systemMediaPlayer.resumeAll(fileNames)
        soundPoolPlayer.resumeAll(fileNames)
    }

    override fun isStopped(fileName: String): Boolean {
        // A file that was never played reports stopped without asking any backend.
        val playInfo = playInfos[fileName] ?: return true
        return getPlayer(playInfo.playerType).isStopped(fileName)
    }

    override fun prepare() {
        // The file check runs off the main thread. Backends are prepared on the UI thread only
        // when tag is non-empty and the check passes; otherwise nothing is prepared.
        Dispatcher.backgroundExecutor().execute {
            val tag = config.tag
            if (!tag.isNullOrEmpty() && SoundFileUtil.checkFiles(tag, config.path)) {
                runOnUiThread {
                    mediaSdkPlayer.prepare()
                    soundPoolPlayer.prepare()
                    systemMediaPlayer.prepare()
                }
            }
        }
    }

    override fun stop2(fileName: String) {
        val playInfo = playInfos[fileName] ?: return
        getPlayer(playInfo.playerType).stop2(fileName)
    }

    override fun stopAll() {
        mediaSdkPlayer.stopAll()
        systemMediaPlayer.stopAll()
        soundPoolPlayer.stopAll()
    }
}
