/*
 * Has Gson write a MessageType as its type string and read it back through MessageType.fromType.
 */
package com.lanlatix.alrivio.module.room.chat.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object MessageTypeParser : JsonSerializer<MessageType>, JsonDeserializer<MessageType> {
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MessageType? {
        // An unrecognized string becomes UNKNOWN, so reading it and then writing it again yields
        // "unknown".
        return element?.let { MessageType.fromType(it.asString) }
    }

    override fun serialize(
        messageType: MessageType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Example: GUESS_MESSAGE is written as "guess_game".
        return messageType?.let { JsonPrimitive(it.type) }
    }
}
