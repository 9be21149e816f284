package momentutil

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How a moment's time is shown: minutes and hours ago within a day, else the date.
 */
object MomentUtils {

    fun formatTime(time: Long): String {
        val passed = System.currentTimeMillis() - time
        return when {
            passed < 60_000L -> "just now"
            passed < 3_600_000L -> "${passed / 60_000L}m ago"
            passed < 86_400_000L -> "${passed / 3_600_000L}h ago"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(time))
        }
    }
}
