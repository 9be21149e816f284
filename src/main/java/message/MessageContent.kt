package message

import com.google.gson.annotations.JsonAdapter
import com.lanlatix.alrivio.room.chat.data.ContentParser

/**
 * What a room chat message carries; the message's type says which subclass it is.
 */
@JsonAdapter(ContentParser::class)
abstract class MessageContent
