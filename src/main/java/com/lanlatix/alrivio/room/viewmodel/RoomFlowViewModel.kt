package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import controller.JoinController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import roomstate.RoomFlowListener as RoomEventListener2
import room.model.FlowStateInfo

/**
 * Relays room and channel state changes from the join controller into LiveData for the UI.
 */
class RoomFlowViewModel : BaseViewModel(), RoomEventListener2 {
    /**
     * Lazy, but first touched in init, so it is resolved when the view model is built.
     */
    internal val joinController: JoinController<RoomEventListener2> by lazy {
        getRoomService().joinController()
    }

    /**
     * Each value carries the from state, the to state and the flow info of one transition.
     */
    val roomStateLiveData: LiveData<Triple<RoomState, RoomState, FlowStateInfo>> = MutableLiveData()

    val channelStateLiveData: LiveData<Triple<ChannelState, ChannelState, FlowStateInfo>> = MutableLiveData()

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        roomStateLiveData.setLiveValue(Triple(fromState, toState, flowStateInfo))
    }

    override fun onChannelStateChanged(
        fromState: ChannelState,
        toState: ChannelState,
        flowStateInfo: FlowStateInfo
    ) {
        channelStateLiveData.setLiveValue(Triple(fromState, toState, flowStateInfo))
    }

    /**
     * 获取当前房间id
     */
    fun currentRoomId(): Long {
        // Returns 0 when there is no current room, so 0 means "not in a room".
        return joinController.currentRoomInfo()?.roomId() ?: 0L
    }

    /**
     * 尝试离开房间但不会回调
     */
    fun tryLeaveRoom(reason: LeaveRoomReason) {
        // This scope is not tied to the view model, so the leave still runs after onCleared.
        CoroutineScope(Dispatcher.ui).launch {
            joinController.leaveRoom(reason)
        }
    }

    /**
     * 增加监听
     */
    init {
        joinController.addListener(this)
    }

    /**
     * 移除监听
     */
    override fun onCleared() {
        super.onCleared()
        // Unregisters from the shared controller so it stops calling into a cleared view model.
        joinController.removeListener(this)
    }
}
