/*
 * Wraps location data as one string field for a report request.
 */
package location

import com.google.gson.annotations.SerializedName

data class ReportLocationReq(
    @SerializedName("locationInfo")
    val locationInfo: String) {

}
