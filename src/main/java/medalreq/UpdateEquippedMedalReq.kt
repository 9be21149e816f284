package medalreq

import com.google.gson.annotations.SerializedName

/** The medals to wear, in their order. */
data class UpdateEquippedMedalReq(@SerializedName("medalIds") val medalIds: List<Long>)
