/*
 * Declares a listener with two per-scene callbacks, one for music and one for effects, each
 * carrying a mute flag.
 */
package com.lanlatix.alrivio.sound.manager

import com.lanlatix.frame.frame.FrameListener
import com.lanlatix.alrivio.sound.SoundScene

interface SoundSceneCallback : FrameListener {

    /**
     * 设置音乐场景是否静音
     */
    fun setSceneMusicEnabled(scene: SoundScene, isMusicMuted: Boolean)

    /**
     * 设置音效场景是否静音
     */
    fun setSceneEffectEnabled(scene: SoundScene, isEffectMuted: Boolean)
}
