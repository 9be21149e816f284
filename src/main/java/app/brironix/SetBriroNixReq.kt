/*
 * Gson-mapped request body pairing a list of gift ids with one room id.
 */
package app.brironix

import com.google.gson.annotations.SerializedName

data class SetBriroNixReq(
    @SerializedName("giftIds")
    val giftIds: List<Long>,
    @SerializedName("roomId")
    val roomId: Long
)
