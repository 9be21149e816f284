/*
 * Server response with a single flag for whether the slot game is shown.
 */
package app.game

import com.google.gson.annotations.SerializedName

/**
 * Uses Gson's default handling, with no JsonAdapter.
 */
data class SlotConfigInfoRes(
    @SerializedName("show")
    val show: Boolean
)
