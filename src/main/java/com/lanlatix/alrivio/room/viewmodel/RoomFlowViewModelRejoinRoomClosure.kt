package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

// Rejoins the room and posts the result to the given LiveData
internal class RoomFlowViewModelRejoinRoomClosure(
    private val viewModel: RoomFlowViewModel,
    private val liveData: LiveData<Resource<Any>>
) : suspend CoroutineScope.() -> Unit {

    /**
     * Posts the rejoin outcome to the LiveData only after the suspending call finishes.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            liveData.setLiveValue(joinController.rejoinRoom())
        }
    }
}
