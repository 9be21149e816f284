/*
 * Update for a room's lucky-number settings: a number range, an optional maximum and a price.
 */
package app.game

import com.google.gson.annotations.SerializedName

/**
 * When not passed, rangeStart defaults to 0 and seqId to the construction time in milliseconds;
 * maxValue, price and rangeEnd may be null.
 */
data class UpdateLuckyNumberInfo(
    @SerializedName("enableMax")
    val enableMax: Boolean,

    @SerializedName("maxValue")
    val maxValue: Int?,

    @SerializedName("price")
    val price: Int?,

    @SerializedName("rangeEnd")
    val rangeEnd: Int?,

    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("rangeStart")
    val rangeStart: Int = 0,

    @SerializedName("seqId")
    val seqId: Long = System.currentTimeMillis(),
)
