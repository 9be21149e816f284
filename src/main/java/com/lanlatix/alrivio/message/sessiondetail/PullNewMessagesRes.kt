/*
 * listData defaults to an empty MessageListData when constructed without it.
 */
package com.lanlatix.alrivio.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullNewMessagesRes(
    @SerializedName("listData")
    val listData: MessageListData = MessageListData()
)
