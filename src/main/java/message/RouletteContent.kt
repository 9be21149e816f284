package message

import com.google.gson.annotations.SerializedName

/**
 * A roulette game's line in the chat.
 */
class RouletteContent(
    @SerializedName("text")
    val text: String
) : MessageContent() {

    @SerializedName("name")
    var name: String = ""

    @SerializedName("coins")
    var coins: Int = 0

    /**
     * A line that also names the player and the coins it is about.
     */
    constructor(text: String, name: String = "", coins: Int = 0) : this(text) {
        this.name = name
        this.coins = coins
    }
}
