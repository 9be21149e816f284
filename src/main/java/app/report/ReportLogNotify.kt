/*
 * Notification carrying a single sequence id under the JSON key seqId.
 */
package app.report

import com.google.gson.annotations.SerializedName

data class ReportLogNotify(
    @SerializedName("seqId") var seqId: Long
)
