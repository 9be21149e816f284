/*
 * Each play call records state in the inherited playItems and builds a new player in players, both
 * keyed by file name. pause2, resume2 and stop2 look up that same key and return early when
 * getItem finds no entry.
 */
package com.lanlatix.frame.sound.systemmedia

import android.media.MediaPlayer
import app.config.DisplayOptions
import app.log2.Logger2
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import soundinfo.SoundInfoBase

/**
 * Plays local files with one system MediaPlayer per file; loop -1 repeats until stopped.
 */
class SystemMediaPlayer(override val config: DisplayOptions) : BaseSoundPlayer() {

    private val players = HashMap<String, MediaPlayer>()

    override fun play2(fileName: String, type: PlayerType?) {
        playWithPriority(fileName, SoundType.SOUND, SoundPriority.NORMAL, 0, type)
    }

    override fun getPlayerType(fileName: String): PlayerType = PlayerType.SYSTEM_MEDIA

    override fun playWithPriority(
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        loop: Int,
        type: PlayerType?
    ) {
        if (isSoundTypeEnabled(soundType)) {
            return
        }
        val filePath = getFilePath(fileName)
        if (filePath.isNullOrEmpty()) {
            return
        }
        // getOrPut keeps the first SoundInfoBase stored for a name, and this call does not update
        // its type, priority or loop on a replay, while isLooping below follows the new loop.
        val soundInfo = playItems.getOrPut(fileName) { SoundInfoBase(fileName, soundType, priority, loop) }
        soundInfo.filePath = filePath
        // Releases any earlier player for this file, so a replay restarts the sound instead of
        // overlapping it.
        players.remove(fileName)?.release()
        try {
            // For example, a config.priority of 80 gives a volume of 0.8 on both channels.
            val volume = config.priority.toFloat() / 100
            players[fileName] = MediaPlayer().apply {
                // The player is stored before setDataSource and prepare run, so the catch block
                // can still release it if they throw.
                players[fileName] = this
                setDataSource(filePath)
                // Only -1 loops; 0 or any positive count plays once.
                isLooping = loop == -1
                setVolume(volume, volume)
                // Completion marks STOP but leaves the player in players until the next play or
                // stop2 releases it.
                setOnCompletionListener { soundInfo.status = PlayStatus.STOP }
                prepare()
                start()
            }
            soundInfo.status = PlayStatus.PLAY
        } catch (e: Exception) {
            players.remove(fileName)?.release()
            Logger2.d("tag_sound", "SystemMediaPlayer, play filename:$fileName, e:$e")
        }
    }

    override fun pause2(fileName: String) {
        val soundInfo = getItem(fileName) ?: return
        soundInfo.status = PlayStatus.PAUSE
        players[fileName]?.takeIf { it.isPlaying }?.pause()
    }

    override fun resume2(fileName: String) {
        val soundInfo = getItem(fileName) ?: return
        // The status becomes RESUME even when the check below stops playback from restarting.
        soundInfo.status = PlayStatus.RESUME
        if (isSoundTypeEnabled(soundInfo.soundType)) {
            return
        }
        players[fileName]?.start()
    }

    override fun stop2(fileName: String) {
        val soundInfo = getItem(fileName) ?: return
        soundInfo.status = PlayStatus.STOP
        players.remove(fileName)?.release()
    }

    override fun prepare() {
    }
}
