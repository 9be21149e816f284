/*
 * Keeps a shared map of sound records and implements the status queries and batch operations on
 * it, leaving per-file playback to subclasses. Batch methods walk playItems, call the subclass's
 * stop2, pause2 or resume2 for a file, then write the new PlayStatus on its record. Queries answer
 * from that stored status rather than asking the engine. A file with no record reads as stopped,
 * and never as playing or resumed.
 */
package com.lanlatix.frame.sound

import androidx.annotation.CallSuper
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.SoundType
import soundinfo.SoundInfoBase
import java.util.concurrent.ConcurrentHashMap

abstract class BaseSoundPlayer : SoundPlayerApi {

    /**
     * A concurrent map, so status writes and map changes made during a forEach do not throw.
     */
    val playItems: MutableMap<String, SoundInfoBase> = ConcurrentHashMap()

    override fun isResumed(fileName: String): Boolean {
        val item = getItem(fileName) ?: return false
        return item.status == PlayStatus.RESUME
    }

    /**
     * Exclusion matches each record's fileName, not its map key.
     */
    override fun stopAllExcept(vararg excludeSoundName: String) {
        playItems.forEach { (_, sound) ->
            if (!excludeSoundName.contains(sound.fileName)) {
                stop2(sound.fileName)
                sound.status = PlayStatus.STOP
            }
        }
    }

    override fun isPlaying(fileName: String): Boolean {
        val item = getItem(fileName) ?: return false
        return item.status == PlayStatus.PLAY
    }

    /**
     * Only paused records named in fileNames are resumed; a record still in PLAY is left as it is.
     */
    @CallSuper
    override fun resumeAll(fileNames: Set<String>) {
        playItems.forEach { (_, sound) ->
            if (fileNames.contains(sound.fileName)) {
                if (sound.status == PlayStatus.PAUSE) {
                    resume2(sound.fileName)
                    sound.status = PlayStatus.RESUME
                }
            }
        }
    }

    open fun getItem(fileName: String): SoundInfoBase? {
        return playItems[fileName]
    }

    override fun isStopped(fileName: String): Boolean {
        val item = getItem(fileName) ?: return true
        return item.status == PlayStatus.STOP
    }

    /**
     * Joins with no separator: tag "a/" and "b.mp3" give "a/b.mp3", and a null tag gives null.
     */
    fun getFilePath(fileName: String): String? {
        val tag = config.tag ?: return null
        return tag + fileName
    }

    open fun isSoundTypeEnabled(soundType: SoundType): Boolean {
        return when(soundType) {
            // Controlled by mute
            SoundType.SOUND -> {
                isSoundEffectEnabled()
            }
            // Controlled by isEnable
            SoundType.MUSIC -> {
                isMusicEnabled()
            }
            else -> {
                true
            }
        }
    }

    open fun isMusicEnabled(): Boolean {
        return !config.isEnabled
    }

    open fun isSoundEffectEnabled(): Boolean {
        return !config.isMuted
    }

    /**
     * Both PLAY and RESUME count as active, and both become PAUSE.
     */
    @CallSuper
    override fun pauseAll() {
        playItems.forEach { (_, sound) ->
            if (sound.status == PlayStatus.PLAY || sound.status == PlayStatus.RESUME) {
                pause2(sound.fileName)
                sound.status = PlayStatus.PAUSE
            }
        }
    }

    @CallSuper
    override fun stopAll() {
        playItems.forEach { (_, sound) ->
            stop2(sound.fileName)
            sound.status = PlayStatus.STOP
        }
    }

}
