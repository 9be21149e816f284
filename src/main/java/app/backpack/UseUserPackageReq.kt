/*
 * Gson request body for using one backpack item, identified by id, goodId, linkId and type.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * goodId and strGoodId are both nullable, so either can be absent.
 */
data class UseUserPackageReq(
    @SerializedName("id")
    val id: Long,
    @SerializedName("goodId")
    val goodId: Long?,
    @SerializedName("linkId")
    val linkId: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("strGoodId")
    val strGoodId: String?
)
