/*
 * Gson reply pairing a currency count with the requested type.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

data class CurrencyRes(
    @SerializedName("count") val count: Int,
    @SerializedName("type") val type: Int,
)
