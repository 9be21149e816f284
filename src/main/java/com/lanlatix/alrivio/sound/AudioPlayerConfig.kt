package com.lanlatix.alrivio.sound

import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.sound.manager.getSoundManager
import app.config.DisplayOptions
import app.sound.media.SoundEngine as DownloadCallback

/**
 * Audio 播放和声音管理的配置类，实现了 [DisplayOptions] 和 [DownloadCallback] 接口。
 */
class AudioPlayerConfig : DisplayOptions, DownloadCallback {

    /**
     * Stream calls are passed straight through to the media service's sound effects under the same id.
     */
    override fun resume(id: Int) {
        App.instance.mediaService.resumeSoundEffect(id)
    }

    override fun setVolume(id: Int, progress: Int) {
        App.instance.mediaService.setSoundEffectVolume(progress)
    }

    override fun stop(id: Int) {
        App.instance.mediaService.stopSoundEffect(id)
    }

    override fun pause(id: Int) {
        App.instance.mediaService.pauseSoundEffect(id)
    }


    /**
     * 全局音效的开启状态。
     */
    override val isEnabled: Boolean
        get() = getSoundManager().isSceneMuted(SoundScene.Global)

    /**
     * Fixed value of 60, returned on every read.
     */
    override val priority: Int
        get() = 60

    /**
     * 音频压缩包的文件名。
     */
    override val path: String
        get() = "audio.zip"

    /**
     * 下载回调，由自身实现。
     */
    override val userEnterAttr: DownloadCallback
        get() = this

    /**
     * 全局音效的开启状态。
     */
    override val isMuted: Boolean
        get() = getSoundManager().isSceneMuted(SoundScene.Global)

    /**
     * 是否自动播放。
     */
    override val isAutoPlay: Boolean
        get() = !AppUtil.isBackground()

    /**
     * 是否循环播放。
     * 从音频服务中获取当前是否循环播放的状态。
     */
    override val isLooping: Boolean
        get() = App.instance.mediaService.isInChannel()

    /**
     * 交给音频服务播放指定文件。
     *
     * @param filePath 音频文件路径
     * @param mode 透传给音频服务的参数
     * @return 音频服务返回的结果
     */
    override fun play(filePath: String, mode: Int): Int {
        // The mode is not interpreted here and the service's result is returned unchanged.
        return App.instance.mediaService.playSoundEffect(filePath, mode)
    }

    /**
     * 音频文件的路径。
     *
     * @return 音频文件的存储路径
     */
    override val tag: String?
        get() = FilePath.audioPath
}
