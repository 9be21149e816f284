/*
 * Describes a shared room payload parsed from a message body's content: its id, image, name and
 * room type.
 */
package app.message.content

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * MessageBody.shareRoomContent fills this from JSON; type 6 bodies show the share-room label.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ShareRoomContent(
    @Must
    @SerializedName("roomId")
    var roomId: Long,
    @Must
    @SerializedName("roomImg")
    var roomImg: String,
    @Must
    @SerializedName("roomName")
    var roomName: String,
    @Must
    @SerializedName("roomType")
    var roomType : Int
)
