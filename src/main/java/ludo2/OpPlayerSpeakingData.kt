/*
 * A private uid and volume pair extending AbstractOpData, with equality over both values.
 */
package ludo2

import com.google.gson.annotations.SerializedName

data class OpPlayerSpeakingData(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("volume")
    private val volume: Int
) : AbstractOpData()
