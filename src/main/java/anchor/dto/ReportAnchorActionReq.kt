/*
 * Request that reports an action by its numeric type and target object id.
 */
package anchor.dto

import com.google.gson.annotations.SerializedName

data class ReportAnchorActionReq(@SerializedName("actionType") val actionType: Int, @SerializedName("actionObjectId") val actionObjectId: Long)
