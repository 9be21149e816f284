/*
 * Result of a call match: the match id, the matched user's uid and the voice channel, all marked
 * @Must, plus phase, match type and matched user type, which are not marked.
 */
package be

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CallMatchResult(
    @Must
    @SerializedName("matchId")
    var matchId: Long,

    @Must
    @SerializedName("matchedUid")
    var matchedUid: Long,

    @Must
    @SerializedName("matchVoiceChannel")
    var channel: Long,

    @SerializedName("matchedPhase")
    var matchedPhase: Int,

    @SerializedName("matchType")
    var matchType: Int,

    @SerializedName("matchedUidType")
    var matchedUserType: Int
) {
    /**
     * The channel shows under its property name rather than the matchVoiceChannel key.
     */
    override fun toString(): String {
        return "CallMatchResult(matchId=$matchId, matchedUid=$matchedUid, channel=$channel, matchedPhase=$matchedPhase, matchType=$matchType, matchedUserType=$matchedUserType)"
    }
}
