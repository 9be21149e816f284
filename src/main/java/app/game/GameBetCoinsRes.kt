/*
 * Gson response that maps each integer room type key to its GameBetCoinsData and is parsed through
 * ExtReflectiveTypeAdapterFactory.
 */
package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameBetCoinsRes(
    @SerializedName(value = "gameRoomTypeMap")
    var gameRoomTypeMap: MutableMap<Int, GameBetCoinsData>
)
