/*
 * Paged list request body that Gson writes through ExtReflectiveTypeAdapterFactory; searchName is
 * optional and defaults to null.
 */
package karaoke

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Every field is private with no getter, so only the reflective adapter reads them.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class CommonListReq(
    @SerializedName("pageNum")
    private val pageNum: Long,

    @SerializedName("pageSize")
    private val pageSize: Long,

    @SerializedName("searchName")
    private val searchName: String? = null
) {
}
