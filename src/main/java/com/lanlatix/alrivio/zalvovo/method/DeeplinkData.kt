/*
 * Gson payload carrying the deeplink string that OnDeeplinkJsMethod opens, with reading routed
 * through ExtReflectiveTypeAdapterFactory.
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class DeeplinkData(
    @SerializedName("deeplink") val deeplink: String,
)
