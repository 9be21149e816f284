package app.message2

import com.google.gson.annotations.SerializedName

/**
 * The customer-service account: its uid and whether it is online.
 */
data class CustomerInfo(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("isOnline")
    val isOnline: Boolean = false
)
