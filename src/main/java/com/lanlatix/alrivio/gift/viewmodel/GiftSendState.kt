package com.lanlatix.alrivio.gift.viewmodel

import app.socket.Response
import com.lanlatix.alrivio.gift.data.GiftInfo
import app.settings.Result2 as Resource

/**
 * One send from the gift dialog: what was sent to whom, with the server's answer.
 */
data class GiftSendState(
    val toUidSet: Set<Long>,
    val gift: GiftInfo?,
    val count: Int,
    val fromScene: Int,
    val res: Resource<Response<Any>>,
)
