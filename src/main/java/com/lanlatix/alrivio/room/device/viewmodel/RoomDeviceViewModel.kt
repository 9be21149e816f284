/*
 * Exposes the room's audio device state (local mic, speaker and per-user mute) to the UI by
 * reading a lazily fetched device controller and turning its listener callbacks into LiveData. The
 * toggle methods invert the controller's current value rather than a cached UI value. Mute
 * requests run in viewModelScope and hand back a LiveData that later receives the controller's
 * result. In this class the three LiveData fields are changed only by the listener overrides at
 * the end.
 */
package com.lanlatix.alrivio.room.device.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import app.settings.Result2 as Resource
import controller.DeviceController
import kotlinx.coroutines.launch
import roomstate.VoiceStateListener as DeviceListener

class RoomDeviceViewModel : BaseViewModel(), DeviceListener {

    val micMuted: LiveData<Boolean> = MutableLiveData()
    val speakerMuted: LiveData<Boolean> = MutableLiveData()
    val userMuteChange: LiveData<Pair<Long, Boolean>> = MutableLiveData()

    /**
     * The controller is fetched from the room service on first use, and the init block is the
     * first use, so this happens during construction.
     */
    private val deviceController: DeviceController<DeviceListener> by lazy {
        getRoomService().getDeviceController()
    }

    init {
        deviceController.unregisterListener(this)
    }

    /**
     * 麦克风是否被静音
     */
    fun isMicMuted() = deviceController.isLocalAudioMuted

    /**
     * 扬声器是否被静音
     */
    fun isSpeakerMuted() = deviceController.isAudioPlayerMuted

    /**
     * 用户是否被静麦
     */
    fun isUserMuted(uid: Long) = deviceController.isUserMute(uid)

    /**
     * 禁/解禁某个用户
     */
    fun muteUser(uid: Long, mute: Boolean): LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        // The LiveData is returned before the call completes. The coroutine belongs to
        // viewModelScope, so if the view model is cleared first it is cancelled and posts nothing.
        viewModelScope.launch {
            val resource = deviceController.muteUser(uid, mute)
            result.postValue(resource)
        }
        return result
    }

    /**
     * 切换麦克风状态
     */
    fun toggleMic() {
        // The new state is the inverse of the controller's current value; the UI is updated only
        // through the setMicMuted callback.
        deviceController.requestMicMute(!isMicMuted(), MicMuteReason.USER_INITIATIVE)
    }

    /**
     * 切换扬声器状态
     */
    fun toggleSpeaker() {
        // Writes the inverted value straight to the controller. The speakerMuted LiveData changes
        // only when the setSpeakerMuted callback arrives.
        deviceController.isAudioPlayerMuted = !isSpeakerMuted()
    }

    /**
     * 切换用户禁麦状态
     */
    fun switchUserMute(uid: Long) : LiveData<Resource<Any>> {
        val result = MutableLiveData2<Resource<Any>>()
        viewModelScope.launch {
            // The mute state is read inside the coroutine, just before the call. For example, a
            // user currently muted (true) gets muteUser(uid, false).
            val isMuted = isUserMuted(uid)
            val resource = deviceController.muteUser(uid, !isMuted)
            result.postValue(resource)
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        deviceController.removeListener(this)
    }

    /**
     * Each listener callback forwards the new state into its matching LiveData field.
     * userMuteChange carries the uid together with the state.
     */
    override fun setMicMuted(mute: Boolean) {
        postLiveValue(micMuted, mute)
    }

    override fun setSpeakerMuted(mute: Boolean) {
        super.setSpeakerMuted(mute)
        postLiveValue(speakerMuted, mute)
    }

    override fun setUserMicMuted(uid: Long, mute: Boolean) {
        super.setUserMicMuted(uid, mute)
        postLiveValue(userMuteChange, Pair(uid, mute))
    }
}
