/*
 * Game payload pairing a uid with an integer status under the JSON keys "uid" and "status".
 */
package app.zalvovo.dto

import com.google.gson.annotations.SerializedName

data class OpMicStatusData(
    @SerializedName("uid")
    private val uid: Long,
    @SerializedName("status")
    private val status: Int,
) : GamePayload()
