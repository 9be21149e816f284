package app.activity

import com.google.gson.annotations.SerializedName

/**
 * CP Ranking Banner活动对象
 *
 */
data class CPActivityInfo(
    @SerializedName("activityId")
    var activityId: Long,
    @SerializedName("activityName")
    var activityName: String,
    @SerializedName("activityTag")
    var activityTag: String,
    @SerializedName("activityJumpUrl")
    var activityJumpUrl: String,
    @SerializedName("activityImgUrl")
    var activityImgUrl: String,
    @SerializedName("activityTimeRange")
    var activityTimeRange: TimeRange,
    @SerializedName("startRule")
    var startRule: Int,
    @SerializedName("activityStatus")
    var activityStatus: Int,
    @SerializedName("activityRound")
    var activityRound: Int,
    @SerializedName("activityStartTime")
    var activityRoundStartTime: Long,
): ActivityInfo{

    /**
     * 本地记录活动的用户观看活动开始时长
     */
    var clientRoundTime: Long = 0L
}
