/*
 * Mutes or unmutes chat in the current room and posts the resulting state as a Boolean to
 * liveData. It looks up the room id through the join controller, sends a ChatOperateRequest whose
 * op follows open, and maps the returned ChatStatus to a single flag. A failure from the room-id
 * lookup or from the API is posted unchanged and ends the run.
 */
package com.lanlatix.alrivio.room.chat.viewmodel

import androidx.lifecycle.LiveData
import chat.ChatOperateRequest
import chat.ChatStatus
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import kotlinx.coroutines.CoroutineScope
import app.settings.Result2 as Resource2

/**
 * [open] true：解除禁言；false：禁言
 */
internal class ChatMessageViewModelUserChatOperateClosure(
    private val viewModel: ChatMessageViewModel,
    private val liveData: LiveData<Resource2<Boolean>>,
    private val open: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postResult is declared inside the view model, so the calls run in its scope
        with(viewModel) {
            // If the room id cannot be resolved, no chat operation request is sent.
            val roomIdRet = viewModel.getJoinControllerOf().getRoomIdResult()
            if (roomIdRet is Resource2.Failure) {
                liveData.postResult(roomIdRet)
                return
            }
            val roomId = (roomIdRet as Resource2.Success<Long>).data
            val api = viewModel.getRoomHttpServiceOf()
            val ret = api.operateChat(
                ChatOperateRequest(
                    roomId = roomId,
                    op = if (open) {
                        ChatOperate.USER_UN_MUTE.op
                    } else {
                        ChatOperate.USER_MUTE.op
                    }
                )
            )
            when (ret) {
                is Resource2.Success -> {
                    // The flag is the inverse of isMuted(), so it reads like open: a successful
                    // unmute with an unmuted status posts Success(true). The !! throws if the
                    // response carries no data.
                    val status: ChatStatus = ret.data.getData()!!
                    liveData.postResult(Resource2.Success(!status.isMuted()))
                }

                is Resource2.Failure -> {
                    liveData.postResult(ret)
                }
            }
        }
    }
}
