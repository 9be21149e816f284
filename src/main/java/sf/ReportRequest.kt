package sf

import com.google.gson.annotations.SerializedName

/**
 * A report of a user or of content: the reason, where it was made and what it points at (picture
 * URLs in address, video URLs in ext, chosen items in items, a moment's own data in
 * extensionParam).
 */
data class ReportRequest(
    @SerializedName("address") val address: String,
    @SerializedName("reportReason") val reportReason: String,
    @SerializedName("reportUid") val reportUid: Long,
    @SerializedName("reportFrom") val reportFrom: Int,
    @SerializedName("ext") val ext: String,
    @SerializedName("items") val items: String,
    @SerializedName("extensionParam") val extensionParam: String? = null
)
