/*
 * Identifies a match order by its string order id, the launcher uid and the match id, all marked
 * @Must; MatchOrderNotify and TakeMatchOrderRes both nest it.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchOrderInfo(
    @Must
    @SerializedName("orderId")
    var orderId: String,

    @Must
    @SerializedName("matchLauncher")
    var launcherUid: Long,

    @Must
    @SerializedName("matchID")
    var matchId: Long
) {
    override fun toString(): String {
        return "MatchOrderInfo(orderId=$orderId, launcherUid=$launcherUid, matchId=$matchId)"
    }
}
