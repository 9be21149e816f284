/*
 * Request body that replaces the config of an existing party, named by its activity id, with
 * "info".
 */
package partyactivity

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo

data class ActivityUpdateRequest(
    @SerializedName("activityId") val activityId: Long,
    @SerializedName("info") val info: PartyActivityConfigInfo
)
