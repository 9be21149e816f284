package com.lanlatix.alrivio.backpack

import com.google.gson.annotations.SerializedName

/**
 * Request to send [num] of the backpack item [id] (of [type], linked to [linkId]) to [toUid];
 * [customId] is the ID chosen for a customized-ID item.
 */
data class PackageGiftRequest(
    @SerializedName("id") val id: Long,
    @SerializedName("toUid") val toUid: Long?,
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("num") val num: Long,
    @SerializedName("customId") val customId: Long? = null
)
