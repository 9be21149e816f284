/*
 * Gson model of bet coin options, parsed through ExtReflectiveTypeAdapterFactory, where both maps
 * key integers to mutable integer lists.
 */
package app.game

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameBetCoinsData(
    @SerializedName(value = "configMap")
    var configMap: MutableMap<Int, MutableList<Int>>,
    @SerializedName(value = "rewardConfigMap")
    var rewardConfigMap: MutableMap<Int, MutableList<Int>>,
)
