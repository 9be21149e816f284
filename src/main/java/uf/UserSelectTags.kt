package uf

import com.google.gson.annotations.SerializedName
import label.LabelClass

/**
 * A user's tags, by tag class.
 */
data class UserSelectTags(
    @SerializedName("goods") val goods: List<LabelClass> = emptyList()
)
