package momentdata

import com.google.gson.annotations.SerializedName

/**
 * The body of a moment or a reply: its photo urls and its text.
 */
class MomentContent(
    @SerializedName("photos")
    var photos: List<String>? = null,
    @SerializedName("text")
    var text: String? = null,
)
