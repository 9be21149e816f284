package roomproto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The RTC token; it is opaque to the app.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChannelTokenResult(@Must @SerializedName("token") val token: String)
