package countdown

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Text of a countdown: the time left as days, hours and minutes, then the time it ends at.
 */
object CountdownFormatter {

    fun format(leftMillis: Long, targetMillis: Long): String {
        val minutes = (leftMillis + 59_999) / 60_000
        val days = minutes / (24 * 60)
        val hours = minutes % (24 * 60) / 60
        val left = when {
            days > 0 -> "${days}d ${hours}h"
            hours > 0 -> "${hours}h ${minutes % 60}m"
            else -> "${minutes}m"
        }
        return "$left · " + SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(targetMillis))
    }
}
