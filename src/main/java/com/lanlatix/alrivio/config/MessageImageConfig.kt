/*
 * Gson model for the message image config, with a single level read from the "level" key.
 */
package com.lanlatix.alrivio.config

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MessageImageConfig(
    @SerializedName("level")
    var level: Int
)
