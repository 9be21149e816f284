/*
 * Plays local audio files through one lazily built SoundPool and keeps one SoundInfo per file name
 * in the inherited playItems map. A play request creates the entry and starts an asynchronous
 * load. SoundPool can only play loaded samples, so the request records PLAY status, and
 * onLoadComplete later matches the sample id back to the entry and plays it if it is still in PLAY
 * or RESUME. Pause, resume and stop act on the stored stream id, and a stream id of 0 means no
 * stream was started yet.
 */
package com.lanlatix.frame.sound.soundpool

import android.media.AudioAttributes
import android.media.SoundPool
import app.config.DisplayOptions
import app.log2.Logger2
import com.lanlatix.frame.sound.BaseSoundPlayer
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundLoadStatus
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import soundinfo.SoundInfo
import soundinfo.SoundInfoBase

/**
 * 使用SoundPool播放本地文件,仅支持本地文件播放
 */
class SoundPoolPlayer(override val config: DisplayOptions) : BaseSoundPlayer(), SoundPool.OnLoadCompleteListener {

    companion object {
    }
    /**
     * Built on first use and capped at 10 simultaneous streams; the player registers itself as
     * load listener, so every load result arrives in onLoadComplete.
     */
    private val soundPool :SoundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.USAGE_UNKNOWN)
            .build()
        SoundPool.Builder()
            .setMaxStreams(10)
            .setAudioAttributes(audioAttributes)
            .build().apply {
                setOnLoadCompleteListener(this@SoundPoolPlayer)
            }
    }

    override fun play2(fileName: String, type: PlayerType?) {
        playWithLoop(fileName, 0, type)
    }

    /**
     * loop follows SoundPool: 0 plays once and -1 repeats until stopped.
     */
    fun playWithLoop(fileName: String, loop: Int, type: PlayerType?) {
        playSound(fileName, SoundPriority.NORMAL, loop, type)
    }

    /**
     * Always uses SoundType.SOUND, whatever the file is.
     */
    fun playSound(fileName: String, priority: SoundPriority, loop: Int, type: PlayerType?) {
        playWithPriority(fileName, SoundType.SOUND, priority, loop, type)
    }

    override fun getPlayerType(fileName: String): PlayerType {
        return PlayerType.SOUND_POOL
    }

    override fun resume2(fileName: String) {
        Logger2.d("tag_sound", "SoundPoolPlayer, resume, fileName:$fileName")
        // Only SoundInfo entries are handled; an absent or other kind of entry ends the call.
        val soundInfo = getItem(fileName) as? SoundInfo?: return
        Logger2.d("tag_sound", "SoundPoolPlayer, resume, soundInfo:$soundInfo")
        // Status is set before the checks so that a sample still loading is started by
        // onLoadComplete once it is ready.
        soundInfo.status = PlayStatus.RESUME
        // Returns early when isSoundTypeEnabled reports true for the entry's type.
        if(isSoundTypeEnabled(soundInfo.soundType)) {
            return
        }
        if(soundInfo.loadStatus != SoundLoadStatus.SUCCESS) {
            return
        }
        // A loaded sample that never started has no stream to resume, so it is played from the
        // beginning instead.
        if(!soundInfo.isPlayed) {
            playWithPriority(fileName = soundInfo.fileName, soundType = soundInfo.soundType,
                priority = soundInfo.priority, loop = soundInfo.loop)
            return
        }
        // A stream id of 0 means no stream was started, so there is nothing to resume.
        if(soundInfo.streamId == 0){
            return
        }
        soundPool.resume(soundInfo.streamId)
    }

    override fun prepare() {
        // nothing todo
    }

    override fun playWithPriority(fileName: String, soundType: SoundType, priority: SoundPriority,
                                  loop: Int, type: PlayerType?) {
        // Returns early when isSoundTypeEnabled reports true for the requested type.
        if(isSoundTypeEnabled(soundType)) {
            return
        }
        // Reuses an existing entry, so each file is loaded once unless its load failed.
        var soundInfo = playItems[fileName] as? SoundInfo?
        if(soundInfo == null) {
            soundInfo = SoundInfo(fileName = fileName,
                type = soundType,
                priority = priority,
                loop = loop)
            // 使用SoundPool播放本地文件
            soundInfo.sampleId = loadSound(fileName, soundInfo = soundInfo)
            playItems[fileName] = soundInfo
        }
        // A looping sound that already started and was not stopped is resumed instead of being
        // started again, which avoids a second overlapping stream.
        if((loop == -1) && soundInfo.isPlayed && (soundInfo.status != PlayStatus.STOP)) {
            resume2(fileName)
            return
        }
        // 加载成功
        if(soundInfo.loadStatus == SoundLoadStatus.SUCCESS) {
            // return streamId
            val streamId = soundPool.play(soundInfo.sampleId,
                1f, 1f, priority.priority, loop, 1f)
            // Volume is config.priority scaled down by 100, so 80 gives 0.8 on both channels.
            val volume = config.priority.toFloat()/100 // 声音调节
            soundPool.setVolume(streamId, volume, volume)
            // 播放成功
            soundInfo.streamId = streamId
            soundInfo.isPlayed = true
        } else if(soundInfo.loadStatus == SoundLoadStatus.FAILED) {
            // 加载失败,在此处重新加载
            soundInfo.sampleId = loadSound(fileName, soundInfo = soundInfo)
        }
        // PLAY is recorded even while the sample is loading or reloading, which is what lets
        // onLoadComplete start it later.
        soundInfo.status = PlayStatus.PLAY
    }

    /**
     * 通过SoundPool加载本地文件
     */
    private fun loadSound(fileName: String,soundInfo: SoundInfo): Int {
        // 0 is returned whenever no load was started.
        var sampleId = 0
        try {
            val filePath = getFilePath(fileName)
            // A missing or empty path marks the load FAILED without calling SoundPool.
            if(filePath == null || filePath.isEmpty()) {
                Logger2.d("tag_sound", "SoundPoolPlayer, load filename:$fileName, filePath is null")
                soundInfo.loadStatus = SoundLoadStatus.FAILED
                return sampleId
            }
            // The path is kept on the entry, and the load itself finishes asynchronously through
            // onLoadComplete.
            soundInfo.filePath = filePath
            //sound load priority,优先级,值越高，优先级越高
            // sampleId:加载的资源id
            //soundPool.load()此方法具有副作用：它将异步开始从URI资源加载一个样本。加载完成后
            // ，将调用OnLoadCompleteListener.onLoadComplete()
            sampleId = soundPool.load(filePath, 0)
        } catch (e: Exception) {
            // Any exception from path lookup or load is logged and marks the entry FAILED.
            Logger2.d("tag_sound", "SoundPoolPlayer, load e:$e")
            soundInfo.loadStatus = SoundLoadStatus.FAILED
        }
        return sampleId
    }

    override fun resumeAll(fileNames: Set<String>) {
        super.resumeAll(fileNames)
    }

    /**
     * 暂停播放,所有声音
     */
    override fun pauseAll() {
        super.pauseAll()
    }

    override fun pause2(fileName: String) {
        Logger2.d("tag_sound", "SoundPoolPlayer, pause, fileName:$fileName")
        // Unlike resume2, this accepts any entry that getItem returns.
        val soundInfo = getItem(fileName) ?: return
        Logger2.d("tag_sound", "SoundPoolPlayer, pause, soundInfo:$soundInfo")
        soundInfo.status = PlayStatus.PAUSE
        // Without a stream only the status changes; a later load completion then stays silent
        // because PAUSE is neither PLAY nor RESUME.
        if(soundInfo.streamId == 0) {
            return
        }
        soundPool.pause(soundInfo.streamId)
    }

    override fun stopAll() {
        super.stopAll()
    }

    override fun stop2(fileName: String) {
        Logger2.d("tag_sound", "SoundPoolPlayer, stop, fileName:$fileName")
        val soundInfo = getItem(fileName) ?: return
        Logger2.d("tag_sound", "SoundPoolPlayer, stop, soundInfo:$soundInfo")
        // STOP also stops onLoadComplete from starting a sample whose load finishes later.
        soundInfo.status = PlayStatus.STOP
        if(soundInfo.streamId == 0) {
            return
        }
        soundPool.stop(soundInfo.streamId)
    }

    /**
     * Linear scan of playItems that returns the first SoundInfo with this sample id, or null.
     */
    fun findSoundInfoBySampleId(sampleId: Int): SoundInfoBase? {
        playItems.forEach {
            val soundInfo = it.value as? SoundInfo?
            if((soundInfo != null) && (soundInfo.sampleId == sampleId)) {
                return soundInfo
            }
        }
        return null
    }

    override fun onLoadComplete(pool: SoundPool?, sampleId: Int, status: Int) {
        Logger2.d("tag_sound", "SoundPoolPlayer, onLoadComplete, sampleId:$sampleId, status:$status")
        // Load results that match no entry are ignored.
        val soundInfo = findSoundInfoBySampleId(sampleId) as? SoundInfo? ?: return
        // SoundPool reports status 0 for success, and any other value counts as failure.
        soundInfo.loadStatus = if(status == 0) SoundLoadStatus.SUCCESS else SoundLoadStatus.FAILED
        // Only entries still waiting to be heard are started, so paused or stopped ones stay
        // loaded but silent.
        if((soundInfo.loadStatus == SoundLoadStatus.SUCCESS) &&
            ((soundInfo.status ==  PlayStatus.PLAY) ||
                    (soundInfo.status == PlayStatus.RESUME))) {
            playWithPriority(fileName = soundInfo.fileName, soundType = soundInfo.soundType,
                priority = soundInfo.priority, loop = soundInfo.loop)
        }
    }
}
