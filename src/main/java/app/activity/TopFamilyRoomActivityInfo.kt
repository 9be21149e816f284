/*
 * Holds a daily notice with start and end clock times given in a named time zone, and decides
 * whether the current moment falls inside today's window. isNowInRange splits each "HH:mm" string
 * and passes hour and minute to toMillis, which places them on the current day in that zone. Empty
 * content or a time string without exactly one colon makes it return false.
 */
package app.activity

import com.lanlatix.frame.util.StringUtils
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import java.util.Calendar
import java.util.TimeZone

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class TopFamilyRoomActivityInfo(
    @SerializedName("content")
    var content: String,
    @SerializedName("startTime")
    var startTime: String, // 形式是"08:30"这种
    @SerializedName("endTime")
    var endTime: String,
    @SerializedName("timeZone")
    var timeZone: String
) : ActivityInfo {

    /**
     * Only hour and minute are replaced, so the date, seconds and milliseconds of timeMillis are
     * kept; for example, at 14:45:30.250 in the zone, toMillis(8, 30, now) gives 08:30:30.250 that
     * day.
     */
    fun toMillis(hour: Int, minute: Int, timeMillis: Long): Long {
        val cal = Calendar.getInstance()
        cal.timeInMillis = timeMillis
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
        val serverTimeZone = TimeZone.getTimeZone(timeZone)
        cal.timeZone = serverTimeZone
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        return cal.timeInMillis
    }

    fun isNowInRange(): Boolean {
        if (content.isEmpty()) return false
        val sp = startTime.split(":")
        if (sp.size != 2) return false
        val ep = endTime.split(":")
        if (ep.size != 2) return false
        val now = System.currentTimeMillis()
        val sStart = StringUtils.toIntOrDefault(sp[0], 0)
        val mStart = StringUtils.toIntOrDefault(sp[1], 0)
        val start = toMillis(sStart, mStart, now)

        val sEnd = StringUtils.toIntOrDefault(ep[0], 0)
        val mEnd = StringUtils.toIntOrDefault(ep[1], 0)
        val end = toMillis(sEnd, mEnd, now)
        return start <= now && now <= end
    }
}
