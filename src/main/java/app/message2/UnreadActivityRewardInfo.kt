package app.message2

import com.google.gson.annotations.SerializedName

/**
 * Unread activity rewards: how many, when the last one came and from which activity.
 */
data class UnreadActivityRewardInfo(
    @SerializedName("unreadCount")
    val unreadCount: Int = 0,
    @SerializedName("lastRewardTime")
    val lastRewardTime: Long = 0,
    @SerializedName("activityName")
    val activityName: String = ""
)
