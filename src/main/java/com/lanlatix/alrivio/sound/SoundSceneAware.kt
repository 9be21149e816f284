package com.lanlatix.alrivio.sound

import com.lanlatix.alrivio.sound.manager.SoundSceneCallback

/**
 * 音声播放场景的基础接口，处理音声和震动状态的配置，继承自 [SoundSceneCallback]。
 */
interface SoundSceneAware : SoundSceneCallback {

    /**
     * 当前音声播放场景，子类需要实现此属性以定义具体的场景。
     */
    val scene: SoundScene
}
