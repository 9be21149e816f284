package partyactivity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo

/**
 * The parties of the square (running, then to start) and of the user's subscription tab (hosted,
 * joined, subscribed).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityListResult(
    @SerializedName("running") val running: List<PartyActivityStatusInfo>,
    @SerializedName("toStart") val toStart: List<PartyActivityStatusInfo>,
    @SerializedName("hosted") val hosted: List<PartyActivityStatusInfo>,
    @SerializedName("joined") val joined: List<PartyActivityStatusInfo>,
    @SerializedName("subscribed") val subscribed: List<PartyActivityStatusInfo>
)
