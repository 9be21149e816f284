package app.report

import com.google.gson.annotations.SerializedName

/**
 * seqId defaults to creation time in epoch milliseconds and is sent as lowercase seqid.
 */
data class ReportLogReq(
    @SerializedName("uid") val uid: Long,
    @SerializedName("seqid") val seqId: Long = System.currentTimeMillis()
)
