package protocol

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list: [pageNum] counts from 1.
 */
data class PageReq(
    @SerializedName("pageNum") val pageNum: Long,
    @SerializedName("pageSize") val pageSize: Long
)
