/*
 * Keeps sound and vibration switches for the Global scene and for each other scene, and persists
 * them in SoundPref. Playback calls are checked against these switches before they are handed to
 * App.instance.soundPlayer. Switch values load once at construction. Each setter runs in a
 * launched coroutine that updates the field or map, writes it back to SoundPref, and then
 * dispatches a callback to listeners. Sound changes go out as setSceneEffectEnabled and vibration
 * changes as setSceneMusicEnabled, and a scene with no stored entry counts as on.
 */
package com.lanlatix.alrivio.sound.manager

import android.util.Log
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.sound.data.PlayerType
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.sound.data.Sound
import com.lanlatix.alrivio.sound.SoundPref
import com.lanlatix.alrivio.sound.SoundScene
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * 按场景管理音效与震动开关，并把播放请求转发给播放器。
 */
class SoundManager : BaseFrame<SoundSceneCallback>(), SoundManager2 {

    /**
     * Only the Global scene reads this flag; other scenes use their own map entries.
     */
    private var globalSoundOn: Boolean     // 全局音效开关

    private var globalVibrationOn: Boolean // 全局震动开关

    /**
     * Keyed by SoundScene.value, where a missing key means on; the setters keep Global in the flag
     * above rather than in this map.
     */
    private var sceneSoundSwitches: MutableMap<Int, Boolean> // 各场景音效开关映射

    private var sceneVibrationSwitches: MutableMap<Int, Boolean> // 各场景震动开关映射

    /**
     * A malformed stored string makes gson throw, and an empty one makes it return null; both fall
     * back to an empty map, so every scene starts as on.
     */
    init {
        // 从 SoundPref 加载开关状态，解析失败时使用空映射
        val pref = SoundPref
        globalSoundOn = pref.sound
        globalVibrationOn = pref.vibration
        sceneSoundSwitches = try {
            gson.fromJson<MutableMap<Int, Boolean>>(pref.soundMap, SoundSwitchMapToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: mutableMapOf()
        sceneVibrationSwitches = try {
            gson.fromJson<MutableMap<Int, Boolean>>(SoundPref.vibrationMap, VibrationSwitchMapToken().type)
        } catch (e: Exception) {
            Log.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        } ?: mutableMapOf()
    }

    override fun setSceneEnabled(scene: SoundScene, open: Boolean) {
        // The change happens in a coroutine, so a read right after this call may still see the old
        // value.
        launch {
            // Turning any scene off also stops background music. Example:
            // setSceneEnabled(RoomGame, false) stops the music, stores false for RoomGame, saves
            // the map and sends setSceneEffectEnabled(RoomGame, false).
            if (!open) {
                playBackgroundMusic(false)
            }

            if (scene == SoundScene.Global) {
                setGlobalSoundOn(open)
                dispatch { setSceneEffectEnabled(scene, globalSoundOn) }
            } else {
                sceneSoundSwitches[scene.value] = open
                // The whole map is saved each time; if toJson gives null, an empty string is
                // stored, which reloads as an empty map.
                SoundPref.soundMap = sceneSoundSwitches.toJson() ?: ""
                dispatch { setSceneEffectEnabled(scene, open) }
            }
        }
    }

    /**
     * The open flag sets the vibration switch, and listeners hear it through setSceneMusicEnabled
     * rather than a vibration-named callback.
     */
    override fun setSceneMuted(scene: SoundScene, open: Boolean) {
        launch {
            if (scene == SoundScene.Global) {
                setGlobalVibrationOn(open)
                dispatch { setSceneMusicEnabled(scene, open) }
            } else {
                sceneVibrationSwitches[scene.value] = open
                SoundPref.vibrationMap = sceneVibrationSwitches.toJson() ?: ""
                dispatch { setSceneMusicEnabled(scene, open) }
            }
        }
    }

    // 播放一次性的音效，以枚举名作为音效名。
    override fun playSound(
        scene: SoundScene,
        sound: Sound,
        type: PlayerType?
    ) {
        play(scene, sound.name, type)
    }

    override fun play(
        scene: SoundScene,
        soundName: String,
        type: PlayerType?
    ) {

        // Only the Global scene checks the global flag; other scenes are gated only by their own
        // map entry, which defaults to true.
        if (scene == SoundScene.Global && !globalSoundOn) {
            return
        }

        if (!sceneSoundSwitches.getOrElse(scene.value) { true }) {
            return
        }
        // 房间 id 有效时不播放按钮点击音效。
        if (soundName == Sound.BUTTON.soundName) {
            // A null or non-positive room id lets the button sound play.
            val l = RoomModule.getCurrentRoomId()
            if (l != null && l > 0) {
                return
            }
        }

        App.instance.soundPlayer.play2(soundName, type)
    }

    override fun isSoundMuted(soundName: String): Boolean {
        return App.instance.soundPlayer.isStopped(soundName)
    }

    override fun playCanInBg(
        scene: SoundScene,
        fileName: String,
        soundType: SoundType,
        priority: SoundPriority,
        repeatCount: Int,
        type: PlayerType?
    ) {
        if (scene == SoundScene.Global && !globalSoundOn) {
            return
        }

        // Same switch checks as play, but without the button-sound room rule.
        if (!sceneSoundSwitches.getOrElse(scene.value) { true }) {
            return
        }
        App.instance.soundPlayer.playCanInBg(fileName, soundType, priority, repeatCount, type)
    }

    override fun isSoundLoaded(soundName: String): Boolean {
        return App.instance.soundPlayer.isResumed(soundName)
    }

    override fun isSoundPlaying(soundName: String): Boolean {
        return App.instance.soundPlayer.isPlaying(soundName)
    }

    /**
     * Preloading uses the same switch checks as play, so a scene that is off loads nothing.
     */
    override fun preloadSounds(scene: SoundScene, soundNames: Set<String>) {
        if (scene == SoundScene.Global && !globalSoundOn) {
            return
        }

        val switchOpen = sceneSoundSwitches.getOrElse(scene.value) { true }
        if (!switchOpen) {
            return
        }
        App.instance.soundPlayer.resumeAll(soundNames)
    }

    override fun unloadSound(soundName: String) {
        App.instance.soundPlayer.stop2(soundName)
    }

    override fun stopSound(soundName: String) {
        App.instance.soundPlayer.stop2(soundName)
    }

    override fun pauseSound(scene: SoundScene, soundName: String) {
        if (scene == SoundScene.Global && !globalSoundOn) {
            return
        }

        if (!sceneSoundSwitches.getOrElse(scene.value) { true }) {
            return
        }
        App.instance.soundPlayer.pause2(soundName)
    }


    override fun stopAll() {
        App.instance.soundPlayer.stopAll()
    }

    override fun release() {
        App.instance.soundPlayer.pauseAll()
    }

    /**
     * A true result means sound is on for the scene; isSoundEnabled in the base view model relies
     * on this.
     */
    override fun isSceneMuted(scene: SoundScene) =
        if (scene == SoundScene.Global) globalSoundOn
        else sceneSoundSwitches.getOrElse(scene.value) { true }

    override fun hasScene(scene: SoundScene) =
        if (scene == SoundScene.Global) globalVibrationOn
        else sceneVibrationSwitches.getOrElse(scene.value) { true }

    /**
     * Toggles the sound switch by reading the current value with the same defaults and passing its
     * opposite. Example: RoomGame with no entry reads true, so setSceneEnabled(RoomGame, false)
     * follows.
     */
    override fun clearScene(scene: SoundScene) {
        val isOpen = if (scene == SoundScene.Global) globalSoundOn else sceneSoundSwitches.getOrElse(scene.value) { true }
        // 并不是直接设置，而是要取相反数值
        setSceneEnabled(scene, !isOpen)
    }

    override fun resumeScene(scene: SoundScene) {
        // Same toggle for the vibration switch, through setSceneMuted.
        val isOpen = if (scene == SoundScene.Global) globalVibrationOn else sceneVibrationSwitches.getOrElse(scene.value) { true }
        setSceneMuted(scene, !isOpen)
    }

    private fun setGlobalSoundOn(open: Boolean) {
        globalSoundOn = open
        SoundPref.sound = open
    }

    private fun setGlobalVibrationOn(open: Boolean) {
        globalVibrationOn = open
        SoundPref.vibration = open
    }

    /**
     * 停止背景音乐。
     *
     * @param stopAll 如果为 `true`，则停止所有音效；否则只停止背景音乐。
     */
    private fun playBackgroundMusic(stopAll: Boolean) {
        // Only called with false here, so turning a scene off stops just the background music.
        if (stopAll) {
            App.instance.soundPlayer.stopAll()
        } else {
            App.instance.soundPlayer.stop2(Sound.BACKGROUND_MUSIC.soundName)
        }
    }

    /**
     * The token carries the generic Map type so that gson can rebuild Int keys and Boolean values.
     */
    class SoundSwitchMapToken : TypeToken<Map<Int, Boolean>>()

    class VibrationSwitchMapToken : TypeToken<Map<Int, Boolean>>()
}
