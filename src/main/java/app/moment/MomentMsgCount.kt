/*
 * Wraps a single count read from the JSON key count.
 */
package app.moment

import com.google.gson.annotations.SerializedName

data class MomentMsgCount(
    @SerializedName("count")
    var count: Int
)
