/*
 * Carries a game recovery failure's reason code and message, bound from the JSON keys "reason" and
 * "msg".
 */
package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameRecoverFailData(
    @SerializedName("reason") private var reason: Int,
    @SerializedName("msg") private var msg: String,
) {

    fun getDisplayMessage(): String {
        // A non-empty msg wins; only an empty one falls back to the text for the reason code.
        return msg.ifEmpty {
            GameRecoverFailReason.getReasonMessage(reason)
        }
    }
}
