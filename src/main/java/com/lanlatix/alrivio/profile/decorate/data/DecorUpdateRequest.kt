package com.lanlatix.alrivio.profile.decorate.data

import com.google.gson.annotations.SerializedName

/**
 * Sets one of the user's own configs: the decor type's number and its new value ("1" on, "0" off for
 * switches).
 */
data class DecorUpdateRequest(
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("configValue")
    val configValue: String
)
