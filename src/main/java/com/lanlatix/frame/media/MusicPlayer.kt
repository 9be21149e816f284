package com.lanlatix.frame.media

import com.lanlatix.frame.media.data.MediaMusicPlayState
import listener.MusicEventListener

/**
 * Only one music track is managed at a time; pause, resume, seek and stop act on that track.
 */
interface MusicPlayer {

    /**
     * 播放音乐
     * @param filePath 音乐文件路径
     */
    fun playMusic(filePath: String, loopback: Boolean = false, replace: Boolean = false, loopCount: Int = 1)

    /**
     * 暂停播放混音文件
     */
    fun pauseMusic()

    /**
     * 恢复音乐播放
     */
    fun resumeMusic()

    /**
     * 结束播放混音文件
     */
    fun stopMusic()

    /**
     * 设置音乐播放循环次数
     * @param count 循环次数
     */
    fun setMusicLoopCount(count: Int)

    /**
     * 设置音乐播放进度
     * @param positionMs 进度
     */
    fun seekMusic(positionMs: Int)

    /**
     * 获取音乐播放进度
     */
    fun getMusicPosition(): Int

    /**
     * 获取音乐播放时长
     */
    fun getMusicDuration(): Int

    /**
     * 获取音乐播放状态
     */
    fun getMusicPlayState(): MediaMusicPlayState

    /**
     * 设置音调
     * @param pitch 音调
     */
    fun setMusicPitch(pitch: Int)

    /**
     * 设置音乐音量
     * @param volume 音量
     */
    fun setMusicVolume(volume: Int)

    /**
     * Returns the level last applied through setMusicVolume, in the same units that call takes.
     */
    fun getMusicVolume(): Int

    /**
     * 添加回调监听
     */
    fun addMusicListener(listener: MusicEventListener)
}
