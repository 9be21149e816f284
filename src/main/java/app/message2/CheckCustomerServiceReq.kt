package app.message2

import com.google.gson.annotations.SerializedName

/**
 * Asks which of [uids] are customer-service accounts.
 */
data class CheckCustomerServiceReq(
    @SerializedName("uids")
    val uids: List<Long>
)
