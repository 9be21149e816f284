/*
 * Base type for chat message payloads: each subclass fixes its MessageType through the
 * constructor, and Gson reads and writes it through ContentParser.
 */
package chat.content

import com.lanlatix.alrivio.module.room.chat.data.ContentParser
import com.lanlatix.alrivio.module.room.chat.data.MessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ContentParser::class)
abstract class ChatContent(
    @SerializedName("type")
    private val type: MessageType
) {
    abstract fun hasContent(): Boolean

    override fun toString(): String {
        return "Content(type=$type)"
    }
}
