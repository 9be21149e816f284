/*
 * Wraps a join request as a suspend CoroutineScope receiver function, so it can be handed to a
 * coroutine builder.
 */
package com.lanlatix.alrivio.room.viewmodel

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource
import roomflow.JoinRoomReq

// Joins the room and posts the result to the given LiveData
internal class RoomFlowViewModelJoinRoomClosure(
    private val viewModel: RoomFlowViewModel,
    private val liveData: LiveData<Resource<Any>>,
    private val joinRoomReq: JoinRoomReq
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        with(viewModel) {
            // Suspends until joinRoom returns, then posts its result; with supplies the view model
            // as receiver.
            liveData.setLiveValue(joinController.joinRoom(joinRoomReq))
        }
    }
}
