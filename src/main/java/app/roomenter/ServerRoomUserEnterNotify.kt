/*
 * Gson model for a server notification that users have entered a room. It carries the room id, a
 * private sequence id, the entering users keyed by Long id, and the server timestamp.
 */
package app.roomenter

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ServerRoomUserEnterNotify(
    @SerializedName(value = "roomId")
    var roomId: Long = 0L,
    @SerializedName(value = "seqid")
    private var seqId: Long = 0L,
    @SerializedName(value = "enterUser")
    var enterUser: Map<Long, RoomUserEnterAttr>? = null,
    @GsonNullable
    @SerializedName(value = "roomSpeedUpInfo")
    var roomSpeedUpInfo: String? = null,
    @GsonNullable
    @SerializedName(value = "serverTs")
    var serverTs: Long = 0L
)
