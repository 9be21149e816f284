package pkdata

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The mic charm PK of a room, as pushed and as answered: its game id, its end time and the state
 * of the round, which is null before any push.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CharmPKStateEvent(
    @Must
    @SerializedName(value = "pkGameId")
    val pkGameId: String = "",
    @SerializedName(value = "pkEndTime")
    val endTime: Long = 0L,
    @GsonNullable
    @SerializedName(value = "pkInfoPush")
    val pkData: CharmPKData? = null,
) {
    val pkId: String
        get() = pkGameId

    val info: CharmPKData?
        get() = pkData
}
