/*
 * Message with a title and a text body, both mutable non-null strings mapped from the JSON keys of
 * the same names.
 */
package anchor.dto

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(
    ExtReflectiveTypeAdapterFactory::class
)
data class SupporterWhatsAppMessage(
    @SerializedName("text") var text: String,
    @SerializedName("title") var title: String
)
