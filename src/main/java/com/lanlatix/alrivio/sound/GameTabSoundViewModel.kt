package com.lanlatix.alrivio.sound

/**
 * 游戏 Tab 界面 ViewModel，继承自 [BaseSoundSceneViewModel]，负责管理音声场景
 */
class GameTabSoundViewModel : BaseSoundSceneViewModel() {
    /**
     * Fixed scene key; only switch events for GameTab reach this ViewModel.
     */
    override val scene: SoundScene
        get() = SoundScene.GameTab
}
