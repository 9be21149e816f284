/*
 * Ties the sound and vibration view model to the RoomGame scene only.
 */
package com.lanlatix.alrivio.sound

/**
 * 游戏房界面 ViewModel，继承自 [BaseSoundSceneViewModel]，负责管理音声场景
 */
class RoomGameSoundViewModel : BaseSoundSceneViewModel() {
    override val scene: SoundScene
        get() = SoundScene.RoomGame
}
