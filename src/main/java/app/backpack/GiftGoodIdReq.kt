/*
 * Gson request body carrying an integer id and a status.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

data class GiftGoodIdReq(
    @SerializedName("id")
    val id: Int,
    @SerializedName("status")
    val status: Int
)
