package report

import com.google.gson.annotations.SerializedName

/**
 * A client error sent to the stat service, with who and where it happened.
 */
data class ClientErrorReport(
    @SerializedName("deviceId")
    val deviceId: String?,
    @SerializedName("module")
    val module: String,
    @SerializedName("errorMsg")
    val errorMsg: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("region")
    val region: String?,
    @SerializedName("country")
    val country: String?,
)
