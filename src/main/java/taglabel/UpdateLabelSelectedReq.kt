package taglabel

import com.google.gson.annotations.SerializedName

/**
 * The own tags to keep: the chosen tag ids by tag class id.
 */
data class UpdateLabelSelectedReq(
    @SerializedName("tags") val tags: Map<Long, List<Long>>
)
