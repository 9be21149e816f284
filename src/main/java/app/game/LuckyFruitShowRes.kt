/*
 * Gson response holding one flag for whether lucky fruit shows.
 */
package app.game

import com.google.gson.annotations.SerializedName

data class LuckyFruitShowRes(
    @SerializedName(value = "show")
    var show: Boolean,
)
