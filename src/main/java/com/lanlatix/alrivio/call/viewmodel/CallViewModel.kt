/*
 * Bridges the call manager and the UI. The ViewModel registers itself as a listener when created,
 * turns each room, channel, mute and deafen callback into a LiveData update, and unregisters when
 * cleared. UI commands go the other way: hold and resume are delegated directly, and leaving runs
 * on a background coroutine.
 */
package com.lanlatix.alrivio.call.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.call.data.LeaveCallReason
import com.lanlatix.alrivio.call.manager.CallStateListener
import com.lanlatix.alrivio.call.manager.getCallManager
import room.model.FlowStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 通话的View Model
 * 监听[callManager]的状态，并通过LiveData提供给界面
 */
class CallViewModel : BaseViewModel(), CallStateListener {

    /**
     * Declared as read-only LiveData but backed by MutableLiveData, so only this class publishes;
     * each value holds one transition's from state, to state and flow info.
     */
    val roomStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> =
        MutableLiveData()

    val channelStateLiveData: LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> =
        MutableLiveData()

    val muteLiveData: LiveData<Boolean> = MutableLiveData()

    val deafenLiveData: LiveData<Boolean> = MutableLiveData()

    init {
        // Paired with removeListener in onCleared; without that, the manager would keep notifying
        // a cleared ViewModel.
        getCallManager().addListener((this))
    }

    fun leaveCall(reason: LeaveCallReason) {
        // 使用独立的作用域，不随 ViewModel 销毁而取消
        CoroutineScope(Dispatcher.background()).launch {
            // leaveCall returns before the leave completes, so its caller cannot wait for the
            // outcome.
            getCallManager().leaveCall(reason, false)
        }
    }

    fun holdCall() {
        getCallManager().hold()
    }

    fun resumeCall() {
        getCallManager().resume()
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        // Super runs first and then the change is published; the channel, mute and deafen
        // callbacks follow the same order.
        roomStateLiveData.send(Triple(fromState, toState, flowStateInfo))
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
        channelStateLiveData.send(Triple(fromState, toState, flowStateInfo))
    }

    override fun onMuteChanged(isMute: Boolean) {
        super.onMuteChanged(isMute)
        muteLiveData.send(isMute)
    }

    override fun onDeafenChanged(isDeafen: Boolean) {
        super.onDeafenChanged(isDeafen)
        deafenLiveData.send(isDeafen)
    }

    override fun onCleared() {
        super.onCleared()
        getCallManager().removeListener(this)
    }
}
