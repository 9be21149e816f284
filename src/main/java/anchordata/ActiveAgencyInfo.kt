package anchordata

import com.google.gson.annotations.SerializedName

/**
 * The agency activation that the user has applied for; [status] is an AgencyActiveStatus code.
 */
data class ActiveAgencyInfo(@SerializedName("status") val status: Int?)
