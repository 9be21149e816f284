/*
 * Activity with fixed begin and end times, where isActive tells whether the device clock currently
 * falls between them.
 */
package app.activity

import com.google.gson.annotations.SerializedName

class TimedActivity : ActivityInfo {
    @SerializedName("activityId")
    var activityId: Long = 0

    @SerializedName("activityTag")
    var activityTag: String = ""

    @SerializedName("activityName")
    var activityName: String = ""

    @SerializedName("activityJumpUrl")
    var activityJumpUrl: String = ""

    @SerializedName("activityImgUrl")
    var activityImgUrl: String = ""

    @SerializedName("timeBegin")
    var timeBegin: Long = 0

    @SerializedName("timeEnd")
    var timeEnd: Long = 0

    @SerializedName("activityStartRule")
    var activityStartRule: Int = 0

    /**
     * Both bounds are inclusive and are compared with System.currentTimeMillis, so they must be
     * epoch milliseconds; left at the default zeros, the activity reads as inactive.
     */
    fun isActive(): Boolean {
        val now = System.currentTimeMillis()
        return timeBegin <= now && now <= timeEnd
    }
}
