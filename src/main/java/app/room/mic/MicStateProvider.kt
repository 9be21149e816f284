package app.room.mic

import androidx.lifecycle.LiveData

// 麦位状态查询接口
interface MicStateProvider {
    // 获取当前上麦人数
    fun observeMicCount(): LiveData<Int>

    /**
     * Emits a Boolean flag for the mute state, pushed to observers as it changes.
     */
    fun observeMicMuted(): LiveData<Boolean>

    /** Whether the video room is offered in this room. */
    fun videoRoomEnabledLiveData(): LiveData<Boolean>

    /** The video room's state, pushed as it changes. */
    fun videoRoomStateLiveData(): LiveData<Int>
}
