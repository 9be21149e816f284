package ludodata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.data.GamePlayersInfo

/**
 * The server's game_ludo_start push: the room's ludo game [gameSessionId] has begun with its
 * players; [gameMeta] is the board's state.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameStartNotify(
    @Must @SerializedName("gameRoomId") val gameRoomId: Long,
    @Must @SerializedName("gameSessionId") val gameSessionId: String,
    @SerializedName("gameCreator") val gameCreator: Long,
    @SerializedName("gameMeta") val gameMeta: String,
    @Must @SerializedName("players") val players: List<GamePlayersInfo>,
)
