package roomdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import room.model.RoomInfo

/**
 * The user's own room. A user without a room gets the server code USER_NO_ROOM instead.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MyRoomInfoResult(@Must @SerializedName("info") val info: RoomInfo)
