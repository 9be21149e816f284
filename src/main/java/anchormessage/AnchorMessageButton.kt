package anchormessage

import com.google.gson.annotations.SerializedName

/**
 * A button of a template message: its look ([type], an AnchorMsgBtnType), its [text], and what a tap does
 * ([action], an AnchorMsgBtnAction: open [url] as a deep link, post [body] to [url], or only mark read).
 */
data class AnchorMessageButton(
    @SerializedName("type") val type: Int,
    @SerializedName("text") val text: String,
    @SerializedName("action") val action: Int,
    @SerializedName("url") val url: String = "",
    @SerializedName("body") val body: String? = null,
)
