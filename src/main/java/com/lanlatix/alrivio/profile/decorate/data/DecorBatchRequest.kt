package com.lanlatix.alrivio.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * Asks for the configs of the decor types' numbers [types] of each user of [uids].
 */
data class DecorBatchRequest(
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("types")
    val types: List<Int>
)
