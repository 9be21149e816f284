package matchdata

import com.google.gson.annotations.SerializedName

/**
 * One chat match request: [matchId] is the id the client chose for it; [matchFemale] (start only)
 * says which gender the user wants to meet.
 */
data class MatchRequest(
    @SerializedName("matchId")
    val matchId: Long,
    @SerializedName("matchFemale")
    val matchFemale: Boolean? = null
)
