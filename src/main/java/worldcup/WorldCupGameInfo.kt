/*
 * Gson model for the two team flag strings of a World Cup game. It is parsed through
 * ExtReflectiveTypeAdapterFactory instead of Gson's default reflective adapter.
 */
package worldcup

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class WorldCupGameInfo(
    @Must
    @SerializedName("team1Flag")
    val team1Flag: String,
    @Must
    @SerializedName("team2Flag")
    val team2Flag: String,
)
