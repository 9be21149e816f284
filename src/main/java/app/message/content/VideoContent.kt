/*
 * Describes a video payload parsed from a message body's content: cover and video urls plus width
 * and height.
 */
package app.message.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * MessageBody.videoContent fills this from JSON; type 4 bodies show the video label.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VideoContent(
    @Must
    @SerializedName("coverUrl")
    val coverUrl: String,
    @Must
    @SerializedName("videoUrl")
    val videoUrl: String,
    @Must
    @SerializedName("width")
    val width: Int,
    @Must
    @SerializedName("height")
    val height: Int
)
