/*
 * Match outcome read from JSON: the match id, the matched user's uid and a phase number.
 */
package app.chat.match

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChatMatchResult(
    @com.google.gson.annotations.Must
    @SerializedName("matchId")
    val matchId: Long,
    @com.google.gson.annotations.Must
    @SerializedName("matchedUid")
    val matchedUid: Long,
    @SerializedName("matchedPhase")
    val matchedPhase: Int
)
