package partyactivity

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.lanlatix.alrivio.module.profile.data.UserInfo
import com.lanlatix.alrivio.party.data.PartyActivityStatusInfo

/**
 * One party with the users who subscribed to it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ActivityDetail(
    @SerializedName("statusInfo") val statusInfo: PartyActivityStatusInfo,
    @SerializedName("subscribers") val subscribers: List<UserInfo>
)
