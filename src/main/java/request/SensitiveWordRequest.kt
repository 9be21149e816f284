package request

import com.google.gson.annotations.SerializedName

/**
 * The whole sensitive word list the user saves, and whether it also applies to private messages.
 */
class SensitiveWordRequest(
    @SerializedName("words")
    val words: List<String>,
    @SerializedName("imImpacted")
    val imImpacted: Boolean
)
