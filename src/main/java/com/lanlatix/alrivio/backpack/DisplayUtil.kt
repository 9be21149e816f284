package com.lanlatix.alrivio.backpack

import com.google.gson.annotations.SerializedName

/**
 * Request to receive or reject the gift good id [id]; [opType] is a GiftGoodIdOpType's type.
 */
data class DisplayUtil(
    @SerializedName("id") val id: Int,
    @SerializedName("opType") val opType: Int
)
