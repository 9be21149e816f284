/*
 * Gives a screen's view model sound and vibration switches for one scene, read and written through
 * the shared sound manager. It registers as a manager listener on creation and unregisters in
 * onCleared. Switch events for its own scene feed two LiveData streams, and the toggle methods
 * return a one-shot LiveData carrying the expected new value.
 */
package com.lanlatix.alrivio.sound

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.OneShotLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedLiveData
import com.lanlatix.frame.mvvm.livedata.TrackedMutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.EmitViewModel
import com.lanlatix.alrivio.sound.manager.getSoundManager

/**
 * 所有带音声控制的页面 ViewModel 继承类（封装 [SoundSceneAware]）。
 */
abstract class BaseSoundSceneViewModel : EmitViewModel(), SoundSceneAware {

    /**
     * 音声开关 LiveData，用于通知音频播放开关变化。
     */
    open val soundOpenLiveData: TrackedLiveData<Boolean> = TrackedMutableLiveData()

    /**
     * 震动开关 LiveData，用于通知震动开关变化。
     */
    open val vibrationLiveData: TrackedLiveData<Boolean> = TrackedMutableLiveData()

    init {
        // Paired with removeListener in onCleared so that the shared manager stops holding this
        // view model.
        getSoundManager().addListener(this)
    }

    override fun setSceneMusicEnabled(scene: SoundScene, enabled: Boolean) {
        if (scene != this.scene) return
        // The manager reports vibration changes through this callback, so the value goes to the
        // vibration stream.
        vibrationLiveData.send(enabled)
    }

    override fun setSceneEffectEnabled(scene: SoundScene, enabled: Boolean) {
        if (scene != this.scene) return
        soundOpenLiveData.send(enabled)
    }

    /**
     * 检查当前是否开启了音声播放。
     *
     * @return 如果音声播放开启返回 true，否则返回 false
     */
    open fun isSoundEnabled() = getSoundManager().isSceneMuted(scene)

    /**
     * 检查当前是否开启了震动。
     *
     * @return 如果震动开启返回 true，否则返回 false
     */
    open fun isVibrationEnabled() = getSoundManager().hasScene(scene)

    /**
     * 设置音声播放开关。
     *
     * @param open 开关状态，true 为开启，false 为关闭
     */
    open fun setSoundOpen(open: Boolean) {
        getSoundManager().setSceneEnabled(scene, open)
    }

    /**
     * 设置震动开关。
     *
     * @param on 开关状态，true 为开启，false 为关闭
     */
    open fun setVibrationOn(on: Boolean) {
        getSoundManager().setSceneMuted(scene, on)
    }

    /**
     * 切换音声播放开关状态，并通知 LiveData。
     *
     * @return 返回 LiveData 以观察开关状态变化
     */
    open fun toggleSoundOpen(): LiveData<Boolean> {
        val result = OneShotLiveData<Boolean>()
        // isSceneMuted returns true when sound is on, so isOpen is the value after the flip. The
        // manager stores the flip inside a coroutine, so this value may be sent before the change
        // lands.
        val isOpen = !getSoundManager().isSceneMuted(scene)
        getSoundManager().clearScene(scene)
        result.send(isOpen)
        return result
    }

    /**
     * 切换震动开关状态，并通知 LiveData。
     *
     * @return 返回 LiveData 以观察震动状态变化
     */
    open fun toggleVibrationOn(): LiveData<Boolean> {
        val result = OneShotLiveData<Boolean>()
        val isOn = !getSoundManager().hasScene(scene)
        getSoundManager().resumeScene(scene)
        result.send(isOn)
        return result
    }

    override fun onCleared() {
        super.onCleared()
        getSoundManager().removeListener(this)
    }
}
