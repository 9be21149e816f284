/*
 * Declares the contract for sound playback grouped by SoundScene. Callers preload, play, pause and
 * stop sounds named within a scene, or given as a Sound object, and can enable, mute, clear or
 * resume a whole scene. Some controls and checks, such as stopSound, unloadSound and the isSound
 * queries, take only a sound name and no scene. The interface extends FrameObserver typed on
 * SoundSceneCallback, whose methods carry a scene plus a music or effect mute flag.
 */
package com.lanlatix.alrivio.sound.manager

import com.lanlatix.frame.frame.FrameObserver
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundScene

/**
 * The play methods default playerType to null, so a caller that omits it leaves the player choice
 * to the implementation.
 */
interface SoundManager2 : FrameObserver<SoundSceneCallback> {

    /**
     * 释放相关的资源
     */
    fun release()

    /**
     * 播放相关场景的音效
     */
    fun play(scene: SoundScene, soundName: String, playerType: PlayerType? = null)

    /**
     * 播放相关场景的音效
     */
    fun playSound(scene: SoundScene, sound: Sound, playerType: PlayerType? = null)

    /**
     * 后台播放音效
     */
    fun playCanInBg(
        scene: SoundScene,
        soundName: String,
        soundType: SoundType,
        priority: SoundPriority,
        count: Int,
        playerType: PlayerType? = null
    )

    /**
     * Takes a sound name only, with no scene, and answers whether that sound is currently playing.
     */
    fun isSoundPlaying(soundName: String): Boolean

    /**
     * 预加载音效
     */
    fun preloadSounds(scene: SoundScene, soundNames: Set<String>)

    /**
     * 停止所有场景下的音频播放
     */
    fun stopAll()

    /**
     * 清除所有该场景下的音频播放
     */
    fun clearScene(scene: SoundScene)

    /**
     * 恢复音效播放
     */
    fun resumeScene(scene: SoundScene)

    /**
     * 设置场景开启或者禁用
     */
    fun setSceneEnabled(scene: SoundScene, isEnable: Boolean)

    /**
     * 设置场景静音或者开启
     */
    fun setSceneMuted(scene: SoundScene, muted: Boolean)

    /**
     * 场景音乐或者音频是否静音
     */
    fun isSceneMuted(scene: SoundScene): Boolean

    /**
     * 是否存在该场景
     */
    fun hasScene(scene: SoundScene): Boolean

    /**
     * 暂停声音
     */
    fun pauseSound(scene: SoundScene, soundName: String)

    /**
     * 停止某个声音播放
     */
    fun stopSound(soundName: String)

    /**
     * 卸载音效
     */
    fun unloadSound(soundName: String)

    /**
     * 音效是否已加载
     */
    fun isSoundLoaded(soundName: String): Boolean

    /**
     * 音效是否静音
     */
    fun isSoundMuted(soundName: String): Boolean
}
