package rocketproto

import app.rocket.RocketRewardRecord
import com.google.gson.annotations.SerializedName

/**
 * One page of the user's rocket rewards; [page] is the page the server answered.
 */
data class RocketRewardRecordPage(
    @SerializedName("page")
    val page: Int = 1,
    @SerializedName("records")
    val records: List<RocketRewardRecord> = emptyList()
)
