package com.lanlatix.alrivio.room.chat.viewmodel

import message.ChatMessage
import roomerror.ErrorConverter as ErrorMapper
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.MutableLiveData2
import com.lanlatix.alrivio.room.chat.data.MessageContentInvalidError
import kotlinx.coroutines.CoroutineScope
import app.chat.message.SendMessageReq
import app.request.TextRequestService
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.chat.data.MessageType
import app.settings.Result2 as Resource2

/**
 * Sends one chat message in the room the user has joined. Every outcome is posted to both the view
 * model's shared send result and the caller's own live data, so both observers always see the same
 * result.
 */
internal class ChatMessageViewModelSendChatMessageClosure(
    private val message: ChatMessage,
    private val viewModel: ChatMessageViewModel,
    private val liveData: MutableLiveData2<Resource2<Any>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // postResult is declared inside the view model, so the calls run in its scope
        with(viewModel) {
            // An invalid message ends here, before the room id is looked up or anything reaches
            // the socket.
            if (!message.isValid()) {
                val result = Resource2.Failure(MessageContentInvalidError())
                viewModel.sendResultLiveData.postResult(result)
                liveData.postResult(result)
                return
            }
            val roomIdRet = viewModel.getJoinControllerOf().getRoomIdResult()
            if (roomIdRet is Resource2.Failure) {
                viewModel.sendResultLiveData.postResult(roomIdRet)
                liveData.postResult(roomIdRet)
                return
            }
            // The cast holds because the Failure case has already returned above.
            val roomId = (roomIdRet as Resource2.Success<Long>).data
            // The room id is stamped onto the message before the request is built from it.
            message.roomId = roomId
            val request = SendMessageReq(
                type = (message.type ?: MessageType.UNKNOWN).type,
                roomId = roomId,
                ts = message.ts,
                content = toJson(message.content).orEmpty()
            )
            val textService = App.instance.networkService.getService(TextRequestService::class.java)!!
            when (val ret = textService.sendTextRequest(request)) {
                is Resource2.Success -> {
                    viewModel.sendResultLiveData.postResult(ret)
                    liveData.postResult(ret)
                }

                is Resource2.Failure -> {
                    // Socket errors are passed through ErrorMapper before posting, so observers
                    // get the mapped error and not the raw one.
                    val result = Resource2.Failure(ErrorMapper.map(ret.error))
                    viewModel.sendResultLiveData.postResult(result)
                    liveData.postResult(result)
                }
            }
        }
    }
}
