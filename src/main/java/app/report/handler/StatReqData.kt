/*
 * Gson payload for the "stat" method: event_id names the reported event, and the events map
 * supplies its parameters, including an optional "action" key.
 */
package app.report.handler

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class StatReqData(
    @Must @SerializedName("event_id") val eventId: String,
    @Must @SerializedName("events") val events: Map<String, String>
)
