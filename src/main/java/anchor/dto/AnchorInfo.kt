package anchor.dto

import com.google.gson.annotations.SerializedName

/**
 * 主播信息, as the anchor-info lookups answer it. The client reads only the id of the agency the
 * anchor belongs to; it is otherwise passed along whole.
 */
class AnchorInfo(@SerializedName("id") val id: String = "")
