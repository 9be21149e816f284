/*
 * Pairs a callback id with a payload, named callback_id and data in Gson JSON.
 */
package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

internal data class SendToGameData(
    @SerializedName("callback_id") private var callbackId: String?,
    @SerializedName("data") private var data: Any
)
