package label

import com.google.gson.annotations.SerializedName

/**
 * One profile tag.
 */
data class GoodInfo(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("icon") val icon: String = ""
)
