package message

import com.google.gson.annotations.SerializedName

/**
 * A roulette game's line in the chat.
 */
class RouletteContent(
    @SerializedName("text")
    val text: String
) : MessageContent()
