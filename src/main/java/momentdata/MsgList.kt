package momentdata

import com.google.gson.annotations.SerializedName

/**
 * A page of the moment notifications.
 */
class MsgList {
    @SerializedName("list")
    var list: List<MomentDetailItem>? = null

    @SerializedName("hasMore")
    var hasMore: Boolean = false

    @SerializedName("lastId")
    var lastId: Long = 0
}
