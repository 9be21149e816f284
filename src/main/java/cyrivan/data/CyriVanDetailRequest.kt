package cyrivan.data

import com.google.gson.annotations.SerializedName

/**
 * Asks for the ranking of the game PK [pkGameId].
 */
data class CyriVanDetailRequest(@SerializedName("pkGameId") val pkGameId: String = "")
