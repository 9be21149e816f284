/*
 * Gson request body for using backpack goods in bulk, with each field sent under its
 * @SerializedName key and receivers carrying target user ids.
 */
package app.backpack

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to the current time in milliseconds at construction, needPersonalNotify to 1 and
 * fromScene to null.
 */
data class BatchUseUserPackageReq(
    @SerializedName("goodId")
    val goodId: Long?,
    @SerializedName("goodsCount")
    val goodsCount: Int,
    @SerializedName("goodsValue")
    val goodsValue: Long,
    @SerializedName("linkId")
    val linkId: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("receivers")
    val receivers: List<Long>, // 接收者列表 uids
    @SerializedName("roomId")
    val roomId: Long?,
    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
    @SerializedName("fromScene")
    val fromScene: Int? = null,
    @SerializedName("needPersonalNotify")
    val needPersonalNotify: Int = 1,
)
