package protocol

import com.google.gson.annotations.SerializedName

/**
 * A page of a paged list; [list] is empty past the last page.
 */
data class PageRes<T>(
    @SerializedName("list") val list: List<T>?
)
