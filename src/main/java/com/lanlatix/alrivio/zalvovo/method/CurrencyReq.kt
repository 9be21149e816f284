/*
 * Gson request body naming the currency type whose count is wanted.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.SerializedName

data class CurrencyReq(
    @SerializedName("type") val type: Int,
)
