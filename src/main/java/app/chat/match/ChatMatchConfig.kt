/*
 * Chat match settings parsed from JSON: the match timeout and query interval in seconds, the match
 * chances left, and whether the entrance is visible.
 */
package app.chat.match

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChatMatchConfig(
    @com.google.gson.annotations.Must
    @SerializedName("matchTimeutSeconds")
    val timeoutS: Long,
    @com.google.gson.annotations.Must
    @SerializedName("matchQueryInterval")
    val queryIntervalS: Long,
    @com.google.gson.annotations.Must
    @SerializedName("matchChance")
    val remainTimes: Int,
    @com.google.gson.annotations.Must
    @SerializedName("entranceVisible")
    val entranceVisible: Boolean
)
