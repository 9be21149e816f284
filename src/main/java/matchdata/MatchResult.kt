package matchdata

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A chat match as the query and the `MATCH_RESULT_NOTIFY` push give it: [opUid] is 0 while no
 * partner has been found.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchResult(
    @com.google.gson.annotations.Must
    @SerializedName("matchId")
    val matchId: Long,
    @com.google.gson.annotations.Must
    @SerializedName("opUid")
    val opUid: Long,
    @SerializedName("rating")
    val rating: Int? = null
)
