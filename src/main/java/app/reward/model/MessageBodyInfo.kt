/*
 * Gson model for a message body with a title and text, both non-null strings, parsed through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.reward.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MessageBodyInfo(
    @SerializedName("text") val text: String,
    @SerializedName("title") val title: String
)
