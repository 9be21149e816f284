package label

import com.google.gson.annotations.SerializedName

/**
 * A class of profile tags with the ids of those the user picked; [id], [title] and [icon] name the class.
 */
data class LabelClass(
    @SerializedName("labelList") val labelList: List<GoodInfo> = emptyList(),
    @SerializedName("selectIds") val selectIds: List<Long> = emptyList(),
    @SerializedName("id") val id: Long = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("icon") val icon: String = ""
)
