/*
 * Holds one user report for Gson. It carries the reported uid, a report type number and a reason.
 * Chat ids, images and videos are held as strings, and extra parameters are optional.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class UserReportInfo(
    @SerializedName("chatIds")
    val chatIds: String,
    @SerializedName("imgList")
    val imgList: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("reportType")
    val reportType: Int,
    @SerializedName("reportedUid")
    val reportedUid: Long,
    @SerializedName("videoList")
    val videoList: String,
    @SerializedName("extraParams")
    val extraParams: String? = null,
)
