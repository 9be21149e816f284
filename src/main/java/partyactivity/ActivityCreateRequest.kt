/*
 * Request body for creating a party, carrying its whole config under the "info" key.
 */
package partyactivity

import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.party.data.PartyActivityConfigInfo

data class ActivityCreateRequest(
    @SerializedName("info") val info: PartyActivityConfigInfo
)
