package label

import com.google.gson.annotations.SerializedName

/**
 * A class of profile tags with the ids of those the user picked.
 */
data class LabelClass(
    @SerializedName("labelList") val labelList: List<GoodInfo> = emptyList(),
    @SerializedName("selectIds") val selectIds: List<Long> = emptyList()
)
