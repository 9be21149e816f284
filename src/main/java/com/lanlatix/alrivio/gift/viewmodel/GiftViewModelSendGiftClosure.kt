package com.lanlatix.alrivio.gift.viewmodel

import com.lanlatix.alrivio.gift.manager.giftManager
import com.lanlatix.alrivio.room.RoomManager
import app.gift.SendGiftParam as ComboGift
import kotlinx.coroutines.CoroutineScope
import logging.logResult
import app.settings.Result2 as Resource

internal class GiftViewModelSendGiftClosure(
    private val param: ComboGift,
    private val viewModel: GiftViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Posts the new id to userIdLive before the success result, so observers of sendGiftResultLive
     * see the id already set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val sendRes = giftManager.sendGift(param)
        logResult("tag_gift_send", "sendGift, roomId:${RoomManager.getRoomId()}, param: $param", sendRes)
        when (sendRes) {
            is Resource.Success -> {
                val sendResult = sendRes.value.data
                // A missing response body still posts 0 as the id.
                viewModel.postResult(viewModel.userIdLive, sendResult?.id ?: 0L)
                viewModel.postResult(viewModel.sendGiftResultLive, Resource.Success(param))
            }
            is Resource.Failure -> viewModel.postResult(viewModel.sendGiftResultLive, sendRes)
            else -> {

            }
        }
    }
}
