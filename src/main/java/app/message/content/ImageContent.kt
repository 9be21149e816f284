/*
 * Describes an image payload carried as JSON in a message body, with its url, width and height.
 */
package app.message.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * MessageBody.imageContent parses the body's content string into this type.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ImageContent(
    @Must
    @SerializedName("url")
    val url: String,
    @Must
    @SerializedName("width")
    val width: Int,
    @Must
    @SerializedName("height")
    val height: Int
)
