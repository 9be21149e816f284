/*
 * Request body serialized under the uid and whatsapp keys, with both fields private.
 */
package app.reward.model

import com.google.gson.annotations.SerializedName

data class SupporterWhatsAppReq(
    @SerializedName("uid") private val uid: Long,
    @SerializedName("whatsapp") private val whatsapp: String
)
