package anchormessage

import com.google.gson.annotations.SerializedName

/**
 * What a template message shows: title, text, top image and its buttons.
 */
data class AnchorMessageTemplate(
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("buttons") val buttons: List<AnchorMessageButton>? = null,
)
