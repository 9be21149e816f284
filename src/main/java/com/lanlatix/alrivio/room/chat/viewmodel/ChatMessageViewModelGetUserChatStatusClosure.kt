/*
 * Checks whether a user may send chat in the current room and posts the answer to a LiveData. It
 * resolves the room id from the join controller, sends a GET_STATUS chat operate request for uid,
 * and posts Success(true) only when the user is not banned.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import androidx.lifecycle.LiveData
import chatmodel.ChatOperateRequest
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource

internal class ChatMessageViewModelGetUserChatStatusClosure(
    private val viewModel: ChatMessageViewModel,
    private val liveData: LiveData<Resource<Boolean>>,
    private val uid: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val joinController = viewModel.joinController.getRoomId()
        // A failed room id lookup is forwarded unchanged, and no request is sent.
        if (joinController is Resource.Failure) {
            with(viewModel) { liveData.postResource(joinController) }
            return
        }
        val roomId = (joinController as Resource.Success<Long>).data
        val httpService = viewModel.roomHttpService
        val resource = httpService.chatOperate(
            ChatOperateRequest(
                roomId,
                ChatOperate.GET_STATUS.op, uid
            )
        )
        if (resource is Resource.Success) {
            val status = resource.data.data!!
            // The flag is inverted, so isBanned true posts Success(false).
            with(viewModel) { liveData.postResource(Resource.Success(!status.isBanned)) }
        } else if (resource is Resource.Failure) {
            with(viewModel) { liveData.postResource(resource) }
        }

    }
}
