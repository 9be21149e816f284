package momentdata

import com.google.gson.annotations.SerializedName

/**
 * One page of a moment feed; minScore and offset are the cursor of the next page.
 */
class ProtectUserRequest(
    @SerializedName("momentList")
    val momentList: List<MomentDetailItem> = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("minScore")
    val minScore: Long = 0,
    @SerializedName("offset")
    val offset: Long = 0,
)
