/*
 * Request body for "stat" calls, mapping the JSON keys "event_id" and "events".
 */
package com.lanlatix.alrivio.zalvovo.method

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

internal data class StatReq(
    @Must @SerializedName("event_id") val eventId: String,
    @Must @SerializedName("events") val events: Map<String, String>
)
