package com.lanlatix.frame.media

/**
 * Sound effects may play side by side; each play returns an ID that later pause, stop and pitch
 * calls must pass back.
 */
interface SoundEffectPlayer {

    /**
     * 播放音效
     * @param filePath 音效文件路径
     * @param loopCount 循环次数
     * @param publish 是否发布
     * @return soundId 音效的 ID
     */
    fun playSoundEffect(filePath: String, loopCount: Int = 0, publish: Boolean = false): Int

    /**
     * 暂停某个音效
     * @param soundId 音效 ID
     */
    fun pauseSoundEffect(soundId: Int)

    /**
     * 恢复某个已暂停的音效
     * @param soundId 音效 ID
     */
    fun resumeSoundEffect(soundId: Int)

    /**
     * 停止某个音效
     * @param soundId 音效 ID
     */
    fun stopSoundEffect(soundId: Int)

    /**
     * 设置某个音效的音调
     * @param soundId 音效 ID
     * @param pitch 音调
     */
    fun setSoundEffectPitch(soundId: Int, pitch: Int)

    /**
     * 设置音效音量
     * @param volume 音效音量
     */
    fun setSoundEffectVolume(volume: Int)
}
